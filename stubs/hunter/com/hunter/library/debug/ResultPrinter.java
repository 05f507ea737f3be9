/*
 * Stand-in for the hunter debug library (com.hunter.library.debug), which is not served here: logs
 * what a method returned and how long it took.
 */
package com.hunter.library.debug;

import android.util.Log;

public class ResultPrinter {

    public static void print(String className, String methodName, long costedMilles, Object returnVal) {
        Log.i(className, "\u21E0 " + methodName + "[" + costedMilles + "ms]=" + returnVal);
    }
}
