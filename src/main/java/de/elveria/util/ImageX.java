package de.elveria.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for handling modifying images
 * e.g. crop and overlay
 */
public class ImageX {

    private static final String TAG = ImageX.class.getSimpleName();

    public static class CropConfig {
        final float aspectX;
        final float aspectY;
        public CropConfig(float aspectX, float aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }
    }

    public static class OverImageConfig {
        final int overImageResId;
        public OverImageConfig(int resId) {
            overImageResId = resId;
        }
    }

    /**
     * Modifies an image from Uri and saves the result to a new temporary file. <br>
     * The image is resized, and optionally rotated, cropped and overlaid.<br>
     *
     * @param context         A valid context to get the content resolver from.
     * @param originalUri     A valid source Uri (for content provider content:// or for file file://)
     * @param maxWidth        Maximum width to resize image
     * @param maxHeight       Maximum height to resize image
     * @param quality         JPEG compression quality
     * @param cropConfig      Configuration to crop image. Set null to not apply cropping.
     * @param overImageConfig Configuration to overlay image, which will be stretched over it. Set null to disable overlaying.
     * @param doOverwrite     If true, the image is rotated according to its EXIF orientation.
     * @return Uri of the temporary file the result was stored to, or null on failure.
     * The image will be broadcasted, so the gallery will be notified of the new image.
     */
    public static Uri modifyImage(final Context context, final Uri originalUri, final int maxWidth, final int maxHeight, final int quality, final CropConfig cropConfig, final OverImageConfig overImageConfig, final boolean doOverwrite) {
        Logger logger = LoggerFactory.getLogger(ImageX.class);

        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        Uri result = null;
        FileOutputStream fOut = null;
        try {

            if (originalUri == null) {
                logger.warn("originalUri was null, doing nothing");
                return null;
            }
            // The image is downsampled while decoding, before any rotation or crop, to limit
            // memory use.
            Bitmap modifiedBitmap = decodeResizedImageByUri(context, originalUri, maxWidth, maxHeight);
            if (modifiedBitmap == null) {
                logger.warn("modifiedBitmap was null, aborting");
                return null;
            }

            // Rotation uses the EXIF tag of the source, so it must happen before cropping.
            // Otherwise the crop would use the wrong aspect orientation.
            if (doOverwrite) {
                modifiedBitmap = rotateImageIfRequired(context, modifiedBitmap, originalUri);
            }
            if (cropConfig != null) {
                //crop the image relative to a aspect (if not so, many compression artifacts)
                modifiedBitmap = cropBitmap(modifiedBitmap, cropConfig.aspectX, cropConfig.aspectY);
            }

            if (overImageConfig != null) {
                // The overlay is scaled to exactly the final bitmap size, so it always covers the
                // whole image, even if that distorts it.
                Bitmap overBitmap = decodeResizedImageByResId(context, overImageConfig.overImageResId, modifiedBitmap.getWidth(), modifiedBitmap.getHeight());
                overBitmap = Bitmap.createScaledBitmap(overBitmap, modifiedBitmap.getWidth(), modifiedBitmap.getHeight(), true);
                modifiedBitmap = overlayBitmaps(modifiedBitmap, overBitmap);
            }
            //save the bitmap to a temporary file
            File resultFile = ImageRetriever.createImageFileTemp();
            fOut = new FileOutputStream(resultFile);

            boolean didSave = modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            if (didSave) {
                result = Uri.fromFile(resultFile);
                //notify the gallery about our new image
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // other failures are ignored; the result so far is returned
        } finally {
            if (fOut != null) {
                // This catches either the normal exit, or the return statement
                try {
                    // Flushing after close relies on the stream tolerating that call. Any
                    // IOException is only printed.
                    fOut.close();
                    fOut.flush();

                } catch (IOException ex) {
                    //in case the stream cannot be closed, we cannot help it much
                    ex.printStackTrace();
                }
            }
        }

        return result;
    }


    /**
     * decode a current image and resize it to meet maximum dimensions
     *
     * @param context
     * @param originalImageUri
     * @param reqWidth
     * @param reqHeight
     * @return
     * @throws IOException
     */
    private static Bitmap decodeResizedImageByUri(Context context, Uri originalImageUri, int reqWidth, int reqHeight) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream input = context.getContentResolver().openInputStream(originalImageUri);
        BitmapFactory.decodeStream(input, null, options);
        // The stream has been used up by the bounds pass, so a second stream is opened for the
        // pixel decode.
        input.close();

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        input = context.getContentResolver().openInputStream(originalImageUri);
        return BitmapFactory.decodeStream(input, null, options);
    }

    private static Bitmap decodeResizedImageByResId(Context context, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);

    }


    /**
     * bitmap.createBitmap coordinate rules (https://developer.android.com/reference/android/graphics/Bitmap.html#createBitmap(int, int, int, int)):
     * <ul>
     * <li>x+width must be <= bitmap.width()</li>
     * <li>y+height must be <= bitmap.height()</li>
     * </ul>
     *
     * @param bitmap
     * @param aspectWidth  number describing aspect ratio
     * @param aspectHeight number describing aspect ratio
     * @return
     */
    private static Bitmap cropBitmap(Bitmap bitmap, float aspectWidth, float aspectHeight) {

        float outWidth = bitmap.getWidth();
        float outHeight = bitmap.getHeight();
        double aspectRatio = (double) aspectWidth / aspectHeight;
        Logger logger = LoggerFactory.getLogger(ImageX.class);

        // This compares floats for exact equality, so tiny rounding differences still lead to a
        // crop of almost zero pixels.
        if ((outWidth / outHeight) != aspectRatio) {

            // A narrower image than the target keeps its width and loses height. Example:
            // 1000x1000 at 4:3 becomes 1000x750, taking 125 px from the top and from the bottom.
            if ((outWidth / outHeight) < aspectRatio) {
                //crop height
                outHeight = (float) (outWidth / aspectRatio);
            } else if ((outWidth / outHeight) > aspectRatio) {
                //crop width
                outWidth = (float) (outHeight * aspectRatio);
            }

            float leftWidthCrop = (float) ((bitmap.getWidth() - outWidth) / 2f);
            float rightHeightCrop = (float) ((bitmap.getHeight() - outHeight) / 2f);
            logger.info("cropBitmap: bitmap was cropped to " + outWidth + " x " + outHeight);
            // The offsets are truncated to int, so the crop always stays within the bitmap bounds
            // given in the rule above.
            bitmap = Bitmap.createBitmap(bitmap, (int) leftWidthCrop, (int) rightHeightCrop, (int) (outWidth), (int) outHeight);
        } else {
            logger.info("cropBitmap: nothing was cropped");
        }
        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Given bitmap options
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should ideally
            // determine based on the total number of pixels.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // This keeps raising the sample size until the decoded pixel count is at most twice
            // the requested count. Example: 8000x1000 requested at 1000x1000 gives a ratio of 1,
            // then steps up to 3, since 8M/9 is about 0.89M and fits under 2M.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {
        String imgPath = UriHelper.getPath(context, selectedImage);
        // This needs a file-system path. A content URI that does not resolve to one will make
        // ExifInterface fail.
        ExifInterface ei = new ExifInterface(imgPath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Bitmap rotatedImg;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedImg = rotateImage(img, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedImg = rotateImage(img, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedImg = rotateImage(img, 270);
                break;
            default:
                // no rotation needed
                return img;
        }
        return rotatedImg;
    }

    private static Bitmap rotateImage(Bitmap src, int degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup matrix rotation
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // GC needed asap
        src.recycle();
        return rotatedBitmap;
    }

    private static Bitmap overlayBitmaps(Bitmap imgOrigin, Bitmap overImg) {
        Bitmap bmOverlay = Bitmap.createBitmap(imgOrigin.getWidth(), imgOrigin.getHeight(), imgOrigin.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        // The original is drawn first so the overlay, including its transparent areas, sits on
        // top.
        canvas.drawBitmap(imgOrigin, new Matrix(), null);
        canvas.drawBitmap(overImg, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Call this if a drawable resource has changed and the old one should be invalidated from the cache
     */
    public static void invalidateDrawableFromCache(int resId) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        // Create URI by drawable resource ID
        String drawableResUri = ImageRetriever.getImageResUri(resId);

        MemoryCacheUtils.removeFromCache(drawableResUri,imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(drawableResUri,imageLoader.getDiskCache());
    }
}
