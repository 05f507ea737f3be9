/*
 * Stand-in for SnappyDB (com.snappydb), whose native library loads only on Android: the error of a
 * failed store operation.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
