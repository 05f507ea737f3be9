/*
 * Stand-in for the hunter debug library (com.hunter.library.debug), which is not served here: logs
 * the parameters a method was called with.
 */
package com.hunter.library.debug;

import android.util.Log;

public class ParameterPrinter {

    private final String tag;
    private final StringBuilder text;

    public ParameterPrinter(String className, String methodName) {
        tag = className;
        text = new StringBuilder("\u21E2 ").append(methodName).append('[');
    }

    public ParameterPrinter append(String name, Object value) {
        if (text.charAt(text.length() - 1) != '[') {
            text.append(", ");
        }
        text.append(name).append('=').append(value);
        return this;
    }

    public void print() {
        Log.i(tag, text + "]");
    }
}
