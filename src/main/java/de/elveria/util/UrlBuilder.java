/*
 * Builds image, file, weather icon and gallery URLs for the backend hosts with OkHttp's
 * HttpUrl.Builder, which percent-encodes path segments and query values. Each built URL is logged
 * at debug level. Module constants choose the path on the publish host. getImageUrl, getFileUrl,
 * getWeatherIconUrl and getGalleryImageUrl return "" for an empty id, filename, icon or hash
 * instead of building a URL.
 */
package de.elveria.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.squareup.okhttp.HttpUrl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.slf4j.LoggerFactory;

public class UrlBuilder {

    public final static String TAG = UrlBuilder.class.getSimpleName();

    /**
     * ImageModule, FileModule and Resolution are source-retained markers with no elements, so they
     * document a constant group without restricting the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageModule {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FileModule {
    }

    /**
     * Module selectors compared in getImageUrl's branch chain.
     */
    public final static int IMG_NEWS = 0;
    public final static int IMG_MAP = 1;
    public final static int IMG_CALENDAR = 2;
    public final static int IMG_DEFECTS = 3;
    public final static int IMG_GALLERY = 4;

    /**
     * Size labels in width-x-height form, grouped under the Resolution marker.
     */
    public final static String RES_32X32 = "32x32";
    public final static String RES_64X64 = "64x64";
    public final static String RES_128X128 = "128x128";
    public final static String RES_256X256 = "256x256";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
    }

    /**
     * FILE_NEWS is the only module getFileUrl accepts; any other value throws
     * IllegalArgumentException.
     */
    public final static int FILE_NEWS = 0;


    /**
     * Precedence: an empty id gives "", and a complete URL passed as the id is returned unchanged.
     * IMG_DEFECTS returns an upload URL directly, and the other modules are built on the publish
     * host.
     */
    public static String getImageUrl(int module, String imageId, int height, int width) {

        if (TextUtils.isEmpty(imageId))
            return "";

        // Lets callers pass either a bare id or a full URL through the same method.
        if (URLUtil.isValidUrl(imageId))
            return imageId;

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("http")
                .host("publish.example");

        if (module == IMG_NEWS) {
            urlBuilder.addPathSegment("news").addPathSegment("getTeaserPicture.php");
        } else if (module == IMG_MAP) {
            // A null value makes HttpUrl add the name without "=", giving a query such as
            // ?noZoom&id=...
            urlBuilder.addPathSegment("map").addPathSegment("getPicture.php").addQueryParameter("noZoom", null);
        } else if (module == IMG_CALENDAR) {
            urlBuilder.addPathSegment("calendar").addPathSegment("getPicture.php").addQueryParameter("noZoom", null);
        } else if (module == IMG_DEFECTS) {
            // Defect images bypass the builder, so imageId is appended as is, with no encoding,
            // size parameters or logging.
            return "https://uploads.example/apps/buerger/uploads/" + imageId;
        }

        urlBuilder.addQueryParameter("id", imageId);
        // Zero or negative sizes are left out. px carries height and py carries width, so height
        // 200 with width 0 adds only px=200.
        if (height > 0) {
            urlBuilder.addQueryParameter("px", Integer.toString(height));
        }

        if (width > 0) {
            urlBuilder.addQueryParameter("py", Integer.toString(width));
        }

        HttpUrl url = urlBuilder.build();
        LoggerFactory.getLogger(UrlBuilder.class).debug("Image url created: " + url.toString());

        return url.toString();
    }

    /**
     * Builds data/appimg/<filename> on the publish host with no empty check; filename is encoded
     * as a single path segment.
     */
    public static String getAppImgUrl(String filename) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme("http")
                .host("publish.example")
                .addPathSegment("data").addPathSegment("appimg")
                .addPathSegment(filename)
                .build();

        LoggerFactory.getLogger(UrlBuilder.class).debug("Image url created: " + url.toString());

        return url.toString();
    }

    /**
     * Same shape as getAppImgUrl, but under data/news.
     */
    public static String getNewsImgUrl(String filename) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme("http")
                .host("publish.example")
                .addPathSegment("data").addPathSegment("news")
                .addPathSegment(filename)
                .build();

        LoggerFactory.getLogger(UrlBuilder.class).debug("Image url created: " + url.toString());

        return url.toString();
    }

    public static String getFileUrl(int module, String filename) {
        if (TextUtils.isEmpty(filename))
            return "";

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("http")
                .host("publish.example")
                .addPathSegment("data");

        if (module == FILE_NEWS) {
            urlBuilder.addPathSegment("news").addPathSegment(filename);
        } else {
            throw new IllegalArgumentException("file module " + module + " is not supported yet");
        }
        // The filename appears both as the last path segment and as the id parameter, so "a.pdf"
        // gives data/news/a.pdf?id=a.pdf.
        urlBuilder.addQueryParameter("id", filename);

        HttpUrl url = urlBuilder.build();
        LoggerFactory.getLogger(UrlBuilder.class).debug("File url created: " + url.toString());

        return url.toString();
    }

    public static String getWeatherIconUrl(String icon, int iconsVersion, String size) {
        if (TextX.isEmpty(icon)) {
            return "";
        }

        // Only version 2 selects the V2 icon folder; any other number, including 3, uses the
        // original folder.
        String iconsPath = iconsVersion == 2 ? "iconsAppV2":"iconsApp";

        // size becomes a path segment of its own, and icon "sun" becomes the final segment
        // "sun.png".
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("http")
                .host("icons.example")
                .addPathSegment("htdocs")
                .addPathSegment("publishSystemV2")
                .addPathSegment("classes")
                .addPathSegment("weather")
                .addPathSegment(iconsPath)
                .addPathSegment(size)
                .addPathSegment(icon + ".png");

        HttpUrl url = urlBuilder.build();
        LoggerFactory.getLogger(UrlBuilder.class).debug("Weather image url created: " + url.toString());

        return url.toString();
    }

    /**
     * Gets url for requesting a gallery image.<p>
     * <strong>Do not use to request preview image!</strong>
     *
     * @param moduleId  the modulesId of the gallery
     * @param galleryId the id of the gallery
     * @param imageHash hash of the uploaded image to retrieve
     * @return url for requesting desired image
     */
    public static String getGalleryImageUrl(int moduleId, int galleryId, String imageHash) {
        return getGalleryImageUrl(moduleId, galleryId, imageHash, false);
    }

    /**
     * Gets url for requesting the preview image of a gallery.<p>
     * <strong>Do not use to request normal gallery images!</strong>
     *
     * @param moduleId  the modulesId of the gallery
     * @param galleryId the id of the gallery
     * @param imageHash hash of the uploaded image to retrieve
     * @return url for requesting preview image
     */
    public static String getGalleryPreviewUrl(int moduleId, int galleryId, String imageHash) {
        return getGalleryImageUrl(moduleId, galleryId, imageHash, true);
    }

    /**
     * Both gallery wrappers delegate here. preview true adds preview=true, and false adds no
     * parameter at all rather than preview=false. An empty hash logs a warning and returns "".
     */
    public static String getGalleryImageUrl(int moduleId, int galleryId, String imageHash, boolean preview) {
        if (TextX.isEmpty(imageHash)) {
            LoggerFactory.getLogger(UrlBuilder.class).warn("imageHash was empty!");
            return "";
        }

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("http")
                .host("gallery.example")
                .addPathSegment("cm")
                .addPathSegment("service")
                .addPathSegment("api")
                .addPathSegment("gallerymodule")
                .addPathSegment(String.valueOf(moduleId))
                .addPathSegment("gallery")
                .addPathSegment(String.valueOf(galleryId))
                .addPathSegment("picture")
                .addPathSegment(imageHash);

        if (preview) {
            urlBuilder.addQueryParameter("preview", "true");
        }

        HttpUrl url = urlBuilder.build();
        LoggerFactory.getLogger(UrlBuilder.class).debug("Gallery image url created: " + url.toString());

        return url.toString();
    }
}
