/*
 * Runnable that, when run, passes a.c to the static r.a.
 */
package com.localytics.android;

class s
    implements Runnable
{

    s(r outer)
    {
        a = outer;
    }

    @Override
    public void run()
    {
        r.a(a.c);
    }

    final r a;
}
