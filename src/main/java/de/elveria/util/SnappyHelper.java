/*
 * Opens the SnappyDB database named "cache" in the app context, with a fresh Kryo instance for
 * serializing values; each call opens it again and hands the handle to the caller.
 */
package de.elveria.util;

import com.esotericsoftware.kryo.Kryo;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import de.elveria.App;

public class SnappyHelper {

    public static DB getJsonCacheSnappy() throws SnappydbException {
        Kryo kryo = new Kryo();
        DB snappydb = DBFactory.open(App.getContext(), "cache", kryo);
        return snappydb;
    }
}
