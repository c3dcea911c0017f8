// Stand-in for the Alipay SDK (result parser, obfuscated name): splits "key={value};key={value}" into a b.
package com.alipay.android.app.a;

public class c {
    private final b result = new b();

    public c(String rawResult) {
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                result.a = value;
            } else if ("memo".equals(key)) {
                result.c = value;
            }
        }
    }

    public b a() {
        return result;
    }
}
