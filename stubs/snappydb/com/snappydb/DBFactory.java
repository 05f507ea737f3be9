/*
 * Stand-in for SnappyDB (com.snappydb), whose native library loads only on Android: opens a key-value
 * store kept in a folder under the app's files directory.
 */
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;

import java.io.File;

public class DBFactory {

    public static DB open(Context context, String dbName, Kryo... kryo) throws SnappydbException {
        File folder = new File(context.getFilesDir(), dbName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new SnappydbException("Could not create the database folder " + folder);
        }
        return new DB(folder, kryo.length > 0 ? kryo[0] : new Kryo());
    }
}
