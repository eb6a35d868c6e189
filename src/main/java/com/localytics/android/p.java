/*
 * Runnable that, when run, passes its stored string to a.a.
 */
package com.localytics.android;

class p implements Runnable
{
    private final String b;

    p(k outer, String name)
    {
        a = outer;
        b = name;
    }

    @Override
    public void run()
    {
        a.a(b);
    }

    final k a;
}
