/*
 * Collects app-wide constants in a class that cannot be instantiated: service base URLs and image
 * hosts, the shared-preferences name, the preference XML resource, defect-photo file name
 * prefixes, WebView load parameters and a set of Universal Image Loader DisplayImageOptions. Every
 * field is static final and is built once when the class initializes, so all callers share the
 * same options objects. The options differ per view in placeholder drawable, memory and disk
 * caching, pixel format, scale type and fade-in duration in milliseconds. RGB_565 stores 2 bytes
 * per pixel with no alpha, and ARGB_8888 stores 4 bytes with alpha.
 */
package de.elveria.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import de.elveria.R;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class Const
{
	
	/* endpoints */
	public static final String URL_API_ENDPOINT_PRODUCTION = "https://sslapi3.provider.example";
	public static final String URL_API_ENDPOINT_TEST = "http://test0.provider.example/htdocs/api3";
	// Also serves as the prefix of URL_PART_DEFECT_IMAGES_BASEPATH below.
	public static final String URL_API_ENDPOINT_API1 = "https://sslapi.provider.example";
	// Already carries its version segment, so resource paths follow directly after it.
	public static final String URL_API_ENDPOINT_SLIM = "https://sslslim.provider.example/v1";
	// Unlike the provider endpoints above, this base ends with a slash.
	public static final String URL_API_ENDPOINT_MAPS_ELEVATION = "https://maps.googleapis.com/";

	// The API version segment is already part of this base, and it has no trailing slash.
	public static final String URL_API_ENDPOINT_WEATHER = "https://api.openweathermap.org/data/2.5";

	// Host names only, with no scheme or path, so they belong in the host part of a URL and cannot
	// be used as a base URL.
	public static final String URL_HOST_IMAGE_SERVICE_DEFAULT = "publish.provider.example";
	public static final String URL_HOST_IMAGE_SERVICE_WEATHER = "images01.provider.example";

	// Both operands are compile-time constants, so the concatenation is folded into one literal
	// and inlined into callers, which must be recompiled when API1 changes. The trailing slash
	// lets a file name be appended directly.
	public static final String URL_PART_DEFECT_IMAGES_BASEPATH = URL_API_ENDPOINT_API1 + "/apps/buerger/uploads/";

	// Ends with a slash, so relative paths can follow without a separator.
	public static final String URL_SALES_ENDPOINT = "https://backend.sales.example/api/";

	/* SharedPreference Tag */
	public static final String SHAREDPREF_TAG = "de.elveria.shawaste.SharedPrefs";

	/**
	 * PreferenceActivity XML Preference Ressource.
	 */
	public static final int PREFERENCES_RESID = R.xml.preferences;

	/**
	 * Präfix für herkömmliche Mängelbilder.
	 */
	public static final CharSequence DEFECT_PHOTO_PREFIX = "m_";

	/**
	 * Präfix für verkleinerte Mängelbilder.
	 */
	public static final CharSequence DEFECT_PHOTORESIZED_PREFIX = "m_r_";

	/**
	 * DisplayImageOption for ListViews etc...
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_LISTTEASER = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(new FadeInBitmapDisplayer(200))
		.build();

	/**
	 * DisplayImageOption for list view icons.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_LISTICON = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.resetViewBeforeLoading(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(200))
		.build();

	/**
	 * DisplayImageOption for list backgrounds.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.app_appimg_fallback)
		.showImageOnFail(R.drawable.app_appimg_fallback)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(new FadeInBitmapDisplayer(200))
		.build();

	/**
	 * DisplayImageOption for the home screen.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_HOME = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();

	/**
	 * DisplayImageOption for weather icons.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_WEATHER_ICON = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.home_cloud)
		.showImageOnFail(R.drawable.home_cloud)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(DefaultConfigurationFactory.createBitmapDisplayer()) //default displayer
		.build();

	/**
	 * DisplayImageOption for big images in detail views.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.app_appimg_fallback)
		.showImageOnFail(R.drawable.app_appimg_fallback)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(new FadeInBitmapDisplayer(100))
		.build();

	/**
	 * DisplayImageOption for images shown in a view pager.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_VIEWPAGER = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.displayer(new FadeInBitmapDisplayer(100))
		.build();

	/**
	 * DisplayImageOption for overlapping icons.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_OVERLAP = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(200))
		.build();

	/**
	 * DisplayImageOption for thumbnails used for defects that are currently being created.
	 */
	public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS_CREATEDDEFECT_THUMB = new DisplayImageOptions.Builder()
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.displayer(new FadeInBitmapDisplayer(50)) //fade in new images
		.build();


	// The private modifier blocks construction from other classes. The AssertionError also stops
	// construction through reflection or from inside the class.
	private Const() throws AssertionError
	{
		// getClass().getName() puts the fully qualified name de.elveria.util.Const into the
		// message.
		throw new AssertionError("Don't initialize this class: " + this.getClass().getName());
	}

	// The Android WebView prefix that maps to files packaged in the app's assets folder.
	public static final String WEBVIEW_BASE_URL_ASSETS = "file:///android_asset/";
	// Used together with the MIME type below to describe HTML text encoded as UTF-8.
	public static final String WEBVIEW_ENCODING_DEFAULT = "utf-8";
	public static final String WEBVIEW_MIMETYPE_TEXT = "text/html";
}
