/*
 * Bitmap helpers: flipVertically returns a new ARGB_8888 bitmap that mirrors its source top to
 * bottom, and ARObject uses it before a texture upload. The two private helpers write a bitmap as
 * a PNG into app-private storage and decode a JPEG from a given directory.
 */
package de.zennenix.armarketing.ARMarketingModel;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageHelper {

    private Context context;

    public ImageHelper(Context context){
        this.context = context;
    }

    /**
     * The mirrored copy fBmp is drawn at the origin of a fresh canvas of the same size. The source
     * is drawn at y = height, just below the canvas, so only fBmp's pixels remain. Neither input
     * is recycled here.
     */
    public Bitmap flipVertically(Bitmap bmp){
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Matrix matrix = new Matrix();
        // A y scale of -1 reverses the rows, so the top row becomes the bottom one.
        matrix.preScale(1, -1);  //vertical

        Bitmap fBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        Bitmap invertedBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(invertedBmp);
        canvas.drawBitmap(bmp, 0, height, null);
        canvas.drawBitmap(fBmp, 0, 0, null);

        return invertedBmp;
    }

    /**
     * Writes the bitmap as test.png in the app-private directory and returns that directory's
     * path. Errors are printed, not thrown, so the path is returned even when nothing was written.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("", Context.MODE_PRIVATE);
        File mypath = new File(directory,"test.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the stream is closed in either case.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * A missing file is printed, not thrown.
     */
    private void loadImageFromStorage(String path) {

        try {
            File f = new File(path, "profile.jpg");
            BitmapFactory.decodeStream(new FileInputStream(f));
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

    }
}
