/*
 * Runnable that holds a name and a map and forwards them to the outer k when run. If k.a(a.i) is
 * non-null, it only calls a.a(b, c). Otherwise it builds a sorted subset from the map and calls
 * a.a(false, subset), then a.a(b, c), then a.a(subset), in that order.
 */
package com.localytics.android;

import java.util.Map;
import java.util.TreeMap;

class o implements Runnable
{
    private final String b;
    private final Map c;

    o(k outer, String name, Map map)
    {
        a = outer;
        b = name;
        c = map;
    }

    @Override
    public void run()
    {
        if (k.a(a.i) != null)
        {
            a.a(b, c);
            return;
        }
        Map subset = null;
        // The subset stays null unless the map has at least one of the four column keys. A map
        // with none of them, or a null map, passes null to both subset calls.
        if (c != null && (c.containsKey(LocalyticsProvider$AttributesDbColumns.b) || c.containsKey(LocalyticsProvider$AttributesDbColumns.c) || c.containsKey(LocalyticsProvider$AttributesDbColumns.d) || c.containsKey(LocalyticsProvider$AttributesDbColumns.e)))
        {
            subset = new TreeMap();
            if (c.containsKey(LocalyticsProvider$AttributesDbColumns.b))
            {
                // Each copied value is cast to String, so a non-String value under one of these
                // keys throws ClassCastException inside run().
                subset.put(LocalyticsProvider$AttributesDbColumns.b, (String) c.get(LocalyticsProvider$AttributesDbColumns.b));
            }
            if (c.containsKey(LocalyticsProvider$AttributesDbColumns.c))
            {
                subset.put(LocalyticsProvider$AttributesDbColumns.c, (String) c.get(LocalyticsProvider$AttributesDbColumns.c));
            }
            if (c.containsKey(LocalyticsProvider$AttributesDbColumns.d))
            {
                subset.put(LocalyticsProvider$AttributesDbColumns.d, (String) c.get(LocalyticsProvider$AttributesDbColumns.d));
            }
            if (c.containsKey(LocalyticsProvider$AttributesDbColumns.e))
            {
                subset.put(LocalyticsProvider$AttributesDbColumns.e, (String) c.get(LocalyticsProvider$AttributesDbColumns.e));
            }
        }
        a.a(false, subset);
        a.a(b, c);
        a.a(subset);
    }

    final k a;
}
