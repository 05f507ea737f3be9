/*
 * Stand-in for SnappyDB (com.snappydb), whose native library loads only on Android: a key-value store
 * with one file per key (the file name is the key's UTF-8 bytes in hex), the value serialised with
 * the given Kryo.
 */
package com.snappydb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DB {

    private final File folder;
    private final Kryo kryo;
    private boolean open = true;

    DB(File folder, Kryo kryo) {
        this.folder = folder;
        this.kryo = kryo;
    }

    public synchronized void close() throws SnappydbException {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public void put(String key, String value) throws SnappydbException {
        write(key, value);
    }

    public void put(String key, Object value) throws SnappydbException {
        write(key, value);
    }

    public void putInt(String key, int value) throws SnappydbException {
        write(key, value);
    }

    public void putLong(String key, long value) throws SnappydbException {
        write(key, value);
    }

    public void putBoolean(String key, boolean value) throws SnappydbException {
        write(key, value);
    }

    public String get(String key) throws SnappydbException {
        return read(key, String.class);
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        return read(key, className);
    }

    public int getInt(String key) throws SnappydbException {
        return read(key, Integer.class);
    }

    public long getLong(String key) throws SnappydbException {
        return read(key, Long.class);
    }

    public boolean getBoolean(String key) throws SnappydbException {
        return read(key, Boolean.class);
    }

    public synchronized boolean exists(String key) throws SnappydbException {
        checkOpen();
        return file(key).isFile();
    }

    public synchronized void del(String key) throws SnappydbException {
        checkOpen();
        File file = file(key);
        // Deleting a key that is not stored throws here, unlike SnappyDB, which passes the delete
        // to LevelDB, where a missing key is not an error.
        if (!file.isFile() || !file.delete()) {
            throw new SnappydbException("Could not delete the key " + key);
        }
    }

    /** The keys that start with the prefix, in ascending order. */
    public synchronized String[] findKeys(String prefix) throws SnappydbException {
        checkOpen();
        List<String> keys = new ArrayList<>();
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                String key = decode(name);
                if (key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        Collections.sort(keys);
        return keys.toArray(new String[0]);
    }

    private synchronized void write(String key, Object value) throws SnappydbException {
        checkOpen();
        if (key == null || value == null) {
            throw new SnappydbException("Key and value must not be null");
        }
        try (Output output = new Output(new FileOutputStream(file(key)))) {
            kryo.writeClassAndObject(output, value);
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Could not store the key " + key, e);
        }
    }

    private synchronized <T> T read(String key, Class<T> type) throws SnappydbException {
        checkOpen();
        File file = file(key);
        if (!file.isFile()) {
            throw new SnappydbException("Failed to get the key " + key + ": NotFound");
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return type.cast(kryo.readClassAndObject(input));
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Could not read the key " + key, e);
        }
    }

    private void checkOpen() throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
    }

    private File file(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(folder, name.toString());
    }

    private static String decode(String name) {
        byte[] bytes = new byte[name.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(name.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
