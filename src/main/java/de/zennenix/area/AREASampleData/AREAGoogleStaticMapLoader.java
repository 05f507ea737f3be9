/*
 * Downloads an image from a URL on a background thread and shows it in the ImageView passed to the
 * constructor. The caller runs execute with the URL as the first parameter. doInBackground fetches
 * and decodes it through loadImage, and the framework hands the result to onPostExecute on the UI
 * thread.
 */
package de.zennenix.area.AREASampleData;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AREAGoogleStaticMapLoader extends AsyncTask <String, Bitmap, Bitmap> {

    public ImageView button;

    public AREAGoogleStaticMapLoader(ImageView button){
        this.button = button;
    }

    protected Bitmap doInBackground(String... params) {
        Bitmap mapImage = loadImage(params[0]);
        return mapImage;
    }

    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The bitmap is null when the download threw or the stream could not be decoded, so the
        // view receives null in that case.
        button.setImageBitmap(bitmap);
    }

    public Bitmap loadImage(String URL) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Failed downloading image: " + URL);
        }
        return bitmap;

    }
}
