package de.elveria.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;

import de.elveria.App;
import de.elveria.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

/**
 * Class for handling images (URLs) of all kinds (local, api, etc.)
 * Responsible for everything "dynamic" image (=URIs) related.
 */
public class ImageRetriever {

    private static final String TAG = ImageRetriever.class.getSimpleName();

    public static final String RESPATH_PREFIX_DRAWABLE = "drawable/";

    // Filename prefixes according to what images should be loaded
    public static final String FILENAME_PREFIX_MENU = "ic_menu_";
    public static final String FILENAME_PREFIX_MAP = "map_";
    public static final String FILENAME_PREFIX_LIST = "list_";
    public static final String FILENAME_PREFIX_HOME = "home_";
    public static final String FILENAME_PREFIX_WASTE = "waste_";
    public static final String API_FILENAME_PREFIX_MAIN = "main_";

    // App icon fallback in case of an invalid resource ID
    public static final int APP_ICON_RESID = R.drawable.ic_launcher;

    //Translate icon id to resource id
    public static int getImageResIdByFilename(String filename) {
        // An empty extension means the filename alone must name the drawable.
        return getImageResIdByFilename("", filename);
    }

    // Translate combination of icon type + icon id to resource id
    public static int getImageResIdByFilename(String extension, String filename) {
        // Missing drawables resolve to the app icon, so callers of this overload never see 0.
        return getImageResIdByFilename(extension, filename, APP_ICON_RESID);
    }

    // Usually do not use this, better use the above functions - no logging of missing symbol!
    public static int getImageResIdByFilename(String extension, String filename, int fallbackResId){
        int imgResId = 0;
        try {
            imgResId = App.getContext().getResources().getIdentifier(RESPATH_PREFIX_DRAWABLE + extension + filename, null, App.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getIdentifier returns 0 when no drawable matches, so any non-positive result or a failed
        // lookup yields the fallback ID. Example: "drawable/" + "waste_" + "7" looks up waste_7
        // and returns fallbackResId if it is absent.
        return imgResId > 0 ? imgResId : fallbackResId;
    }

    /* Replace fallback icon names by resource names */
    public static String checkAndConvertFallbackIconName(String filename) {
        // Only the substring is swapped, so "list_fallbackIcon" becomes "list_fallback" while the
        // rest of the name is kept.
        if (filename.contains("fallbackIcon")) {
            String iconName = filename.replace("fallbackIcon", "fallback");
            return iconName;
        }
        return filename;
    }

    /**
     * Replace something in a string if it is present (prevent accidental NullPointerException madness...)
     * Can be used to switch "section image" to "list icon" from API.
     */
    public static String replacePrefix(String origin, String oldPrefix, String newPrefix) {
        // Any null argument leaves origin unchanged, and a null origin is returned as null. Every
        // occurrence is replaced, not only a leading one.
        if (origin != null && oldPrefix != null && newPrefix != null && origin.indexOf(oldPrefix) != -1) {
            origin = origin.replace(oldPrefix, newPrefix);
        }
        return origin;
    }

    public static String getMainCatListIconUri(String imgIdentifier) {
        // An API name such as "main_x" is looked up as "list_x", falling back to the app icon if
        // no drawable exists.
        return getImageResUri(getImageResIdByFilename(checkAndConvertFallbackIconName(replacePrefix(imgIdentifier,API_FILENAME_PREFIX_MAIN,FILENAME_PREFIX_LIST))));
    }

    public static int getMainCatListIconResId(String imgIdentifier) {
        return getImageResIdByFilename(checkAndConvertFallbackIconName(replacePrefix(imgIdentifier,API_FILENAME_PREFIX_MAIN,FILENAME_PREFIX_LIST)));
    }

    public static String getListIconUri(String imgIdentifier) {
        return getImageResUri(getListIconResId(imgIdentifier));
    }

    public static int getListIconResId(String imgIdentifier) {
        int imgResId = getImageResIdByFilename(checkAndConvertFallbackIconName(FILENAME_PREFIX_LIST + imgIdentifier));
        // The two-argument lookup already substitutes the app icon, so this list fallback is
        // reached only if that icon's ID were 0.
        if (imgResId == 0) {
            imgResId = getImageResIdByFilename(FILENAME_PREFIX_LIST + "fallback");
        }
        return imgResId;
    }

    public static String getMapIconUri(String imgIdentifier) {
        return getImageResUri(getMapIconResId(imgIdentifier));
    }

    public static int getMapIconResId(String imgIdentifier) {
        int imgResId = getImageResIdByFilename(checkAndConvertFallbackIconName(FILENAME_PREFIX_MAP + imgIdentifier));
        // As with list icons, this map fallback is reached only if the app icon's ID were 0.
        if (imgResId == 0) {
            imgResId = getImageResIdByFilename(FILENAME_PREFIX_MAP + "fallback");
        }
        return imgResId;
    }

    public static Bitmap getMapIconNewsAreaBitmap(Context context, String imgIdentifier) {

        Resources resources = context.getResources();

        // Get resource IDs
        int circleImgResId = R.drawable.ic_underlay_map_circle;
        // Unknown identifiers resolve to the app icon, so the decode below always receives a
        // resource ID.
        int newsImgResId = getMapIconResId(imgIdentifier);

        // Load Bitmaps
        Bitmap circleImg = BitmapFactory.decodeResource(resources, circleImgResId);
        Bitmap newsImg = BitmapFactory.decodeResource(resources, newsImgResId);

        // The output takes the circle's size, and the news icon is centred on it. Example: a 100
        // px circle with a 60 px icon puts the icon at offset 20. An icon larger than the circle
        // gets a negative offset and is clipped.
        Bitmap mapIconNewsArea = Bitmap.createBitmap(circleImg.getWidth(), circleImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mapIconNewsArea);

        // Create composite bitmap
        canvas.drawBitmap(circleImg, 0, 0, null);
        canvas.drawBitmap(newsImg, (circleImg.getWidth() - newsImg.getWidth()) / 2, (circleImg.getHeight() - newsImg.getHeight()) / 2, null);

        return mapIconNewsArea;
    }

    public static int getMenuIconResId(String imgIdentifier) {
        int imgResId = getImageResIdByFilename(FILENAME_PREFIX_MENU + imgIdentifier);
        // Like the lists above, this branch is reached only if the app icon's ID were 0.
        if (imgResId == 0) {
            //App icon as fallback if menu icon not found
            imgResId = APP_ICON_RESID;
        }
        return imgResId;
    }

    // Universal function to translate drawable resource id to URI
    public static String getImageResUri(int resid) {
        // This scheme must match what the image loader expects, and invalidateDrawableFromCache
        // builds its cache keys the same way.
        return "drawable://" + resid;
    }

    // Returns complete image URI for app images (prefix with host).
    // Falls back to a default image in case of an empty or invalid filename.
    public static String getAppImgUri(String filename) {
        // The names "fallback" and "fallback.jpg" are treated like an empty name and give the
        // local placeholder instead of a server URL.
        if (filename != null && !filename.isEmpty() && !filename.equals("fallback") && !filename.equals("fallback.jpg")) {
            return UrlBuilder.getAppImgUrl(filename);
        }
        else {
            return getImageResUri(R.drawable.app_appimg_fallback);
        }
    }

    // Returns complete image URI for news images (prefix with host).
    // Falls back to a default image in case of an empty or invalid filename.
    public static String getNewsImgUri(String filename) {
        // Same rule as getAppImgUri, with the same local placeholder.
        if (filename != null && !filename.isEmpty() && !filename.equals("fallback") && !filename.equals("fallback.jpg")) {
            return UrlBuilder.getNewsImgUrl(filename);
        }
        else {
            return getImageResUri(R.drawable.app_appimg_fallback);
        }
    }

    public static String getWasteTypeIconUri(int wasteTypeId, int fallbackResId) {
        // get icon resource ID
        int iconResId = getImageResIdByFilename(FILENAME_PREFIX_WASTE,Integer.toString(wasteTypeId),fallbackResId);

        // return icon as URI
        return ImageRetriever.getImageResUri(iconResId);
    }

    /**
     * Creates an image file in the public pictures directory for the camera to put the photo into.
     * @return A File object pointing to the newly created image file for the camera
     * @throws IOException
     * Needs permission:
     * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
     */
    public static File createImageFile() throws IOException {
        //Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile appends a unique number after the trailing "_", so two photos taken in
        // the same second do not collide.
        String imageFileName = Const.DEFECT_PHOTO_PREFIX + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        return image;
    }

    public static Bitmap decodeSampledBitmapFromFilePath(String filePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Given bitmap options
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Both ratios are rounded, so the result need not be a power of two. The decoder may round
        // it down further. Example: 4000x3000 with a request of 1000x1000 gives min(4, 3) = 3.
        if (height > reqHeight || width > reqWidth) {

            // A required size of 0 makes this a float division by zero before the rounding.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }


    /**
     * takes a full path of an existing image and resizes it to the requirements
     * returns in case of success the full path of the results
     * returns null in case of failure (errors are printed)
     */
    public static String resizeAndCompressBitmapFromFilePath(String fullPathToAnImage, int compressPercentage, int reqWidth, int reqHeight) {

        FileOutputStream fOut = null;
        boolean fileSavedOk = false;
        File iAmResizedImage = null;

        try {
            // The output goes to a new file in the public pictures directory, and the source image
            // is left unchanged.
            iAmResizedImage = createImageFile2();

            fOut = new FileOutputStream(iAmResizedImage);

            //create a resized Bitmap of the Image
            Bitmap bitmap = decodeSampledBitmapFromFilePath(fullPathToAnImage , reqWidth, reqHeight);

            // If the file cannot be decoded, bitmap is null here and the save counts as failed.
            fileSavedOk = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, compressPercentage, fOut);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // null is returned whenever compression reports failure, and any output file already
        // created is removed.
        if ((fileSavedOk == true) && (iAmResizedImage != null)) {
            return iAmResizedImage.getPath();
        }
        else {
            if (iAmResizedImage != null) {
                iAmResizedImage.delete();
            }
            return null;
        }
    }

    public static File createImageFile2() throws IOException {
        String imageFileName = createImageFileName();


        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }


    private static String createImageFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Resized files carry a prefix distinct from camera photos. The trailing "_" separates the
        // timestamp from the unique suffix added by createTempFile.
        String imageFileName = Const.DEFECT_PHOTORESIZED_PREFIX + timeStamp + "_";
        return imageFileName;
    }

    /**
     * creates a file for later use as temporary picture while ImageX is cropping, compressing, rotating and overlaying images
     * no less but no more
     */
    public static File createImageFileTemp() throws IOException {
        //Create an image file name
        String imageFileName = createImageFileName();
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        //delete on exit so no permanent garbage
        image.deleteOnExit();

        LoggerFactory.getLogger(ImageRetriever.class).info("createImageFileTemp() created " + imageFileName);

        return image;
    }
}
