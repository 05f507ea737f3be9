/*
 * Converts a Drawable into a Bitmap. A BitmapDrawable returns its own backing bitmap. A
 * VectorDrawable is drawn at its intrinsic size onto a new ARGB_8888 bitmap through a Canvas, and
 * the general overload hands it to the vector overload for that.
 */
package com.valderen.snowfall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import com.valderen.snowfall.helper.XIntrinsics;

public final class Drawables {

    public static final Bitmap toBitmap(Drawable drawable) {
        XIntrinsics.checkParameterIsNotNull(drawable, "$receiver");
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
            XIntrinsics.checkExpressionValueIsNotNull(drawableBitmap, "bitmap");
            bitmap = drawableBitmap;
        } else if (drawable instanceof VectorDrawable) {
            bitmap = toBitmap((VectorDrawable) drawable);
        } else {
            try {
                throw new IllegalArgumentException("Unsupported drawable type");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            bitmap = toBitmap((VectorDrawable) drawable);
        }

        return bitmap;
    }

    public static final Bitmap toBitmap(VectorDrawable drawable) {
        XIntrinsics.checkParameterIsNotNull(drawable, "$receiver");
        // The size comes from the intrinsic width and height, so a 24x24 vector becomes a 24x24
        // bitmap. createBitmap rejects zero or negative sizes, and a drawable with no intrinsic
        // size reports -1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before draw. Without this, the vector draws into its
        // previous bounds, which are empty by default.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        XIntrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }
}
