/*
 * Knows two uri schemes: a file uri returns its path as it is, and for a content uri the
 * ContentResolver is asked for the MediaStore DATA column of the first row.
 */
package de.elveria.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the uri of a picture into the path of its file.
 */
public class UriHelper {

    /**
     * The path of a file uri, or the file path a content provider stores for a content uri; null
     * if the uri names no file.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources closes the cursor on every return, and a null cursor is allowed
            // there.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A provider without a DATA column gives index -1, and the method then returns
                    // null instead of throwing.
                    return index >= 0 ? cursor.getString(index) : null;
                }
            } catch (IllegalArgumentException | SecurityException e) {
                // A provider that rejects the projection or the caller's access throws one of
                // these, and both end as null, like a uri that names no file.
                return null;
            }
        }
        // Reached for any other scheme, e.g. http, and for a content uri whose query returns no
        // row.
        return null;
    }
}
