/*
 * Runnable that, when run, passes its wrapped Runnable to a.a.
 */
package com.localytics.android;

class q implements Runnable
{
    private final Runnable b;

    q(k outer, Runnable runnable)
    {
        a = outer;
        b = runnable;
    }

    @Override
    public void run()
    {
        a.a(b);
    }

    final k a;
}
