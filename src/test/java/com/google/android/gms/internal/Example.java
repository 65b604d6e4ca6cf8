/*
 * Sets a zeroed state from hex arguments, runs the step named by the first argument once with
 * empty byte arrays, and prints every field in hex.
 */
package com.google.android.gms.internal;

import java.lang.reflect.Field;

// Runs one mixing step on a state set from the command line and prints the state after it.
public final class Example {
    public static void main(String[] args) throws Exception {
        yn state = new yn();
        // No arguments or an unknown name leave step null, which prints the usage text and exits
        // with status 1.
        yp step = args.length == 0 ? null : step(args[0], state);
        if (step == null) {
            System.err.println("usage: Example zo|zq|zr|aew [FIELD=HEX ...]");
            System.exit(1);
        }
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            // Limit 2 keeps any later '=' in the value, and unsigned hex parsing lets
            // ffffffffffffffff become -1.
            yn.class.getDeclaredField(pair[0]).setLong(state, Long.parseUnsignedLong(pair[1], 16));
        }
        step.a(new byte[0], new byte[0]);
        for (Field field : yn.class.getDeclaredFields()) {
            System.out.println(field.getName() + "=" + Long.toHexString(field.getLong(state)));
        }
    }

    private static yp step(String name, yn state) {
        switch (name) {
            case "zo": return new zo(state);
            case "zq": return new zq(state);
            case "zr": return new zr(state);
            case "aew": return new aew(state);
            default: return null;
        }
    }
}
