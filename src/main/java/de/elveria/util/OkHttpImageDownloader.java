/*
 * Only getStreamFromNetwork is overridden, so only network URIs go through the given client, and
 * every call blocks on execute until the response headers arrive.
 */
package de.elveria.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image downloader of the image loader that fetches network images through the app's shared
 * OkHttpClient; other schemes (drawable, file, content, assets) stay with the base downloader.
 */
public class OkHttpImageDownloader extends BaseImageDownloader {

    private final OkHttpClient client;

    public OkHttpImageDownloader(Context context, OkHttpClient client) {
        super(context);
        this.client = client;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Response response = client.newCall(new Request.Builder().url(imageUri).build()).execute();
        // A non-2xx response closes its body before throwing, so the connection is released and
        // the loader sees an IOException like any other failed download.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Image request failed with HTTP " + response.code() + ": " + imageUri);
        }
        // The body stays open and is handed to the loader together with its reported length;
        // closing the returned stream closes the body.
        return new ContentLengthInputStream(response.body().byteStream(), (int) response.body().contentLength());
    }
}
