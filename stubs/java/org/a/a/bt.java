// Stand-in for dnsjava (obfuscated Options, bt): a(option) turns the named option on.
package org.a.a;

import java.util.HashMap;
import java.util.Map;

public class bt {

    private static final Map<String, String> table = new HashMap<String, String>();

    public static synchronized void a(String option) {
        table.put(option.toLowerCase(), "true");
    }
}
