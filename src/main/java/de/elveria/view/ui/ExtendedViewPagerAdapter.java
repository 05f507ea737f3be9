/*
 * Supplies ViewPager pages from a list of items, each holding an image URI and an optional
 * subtitle, and caches each inflated page view on its item. instantiateItem inflates the content
 * layout, fills in the subtitle and starts loading the image through the Universal Image Loader
 * singleton. It then adds the view to the container and records it on the item. destroyItem clears
 * that record and removes the view, so a cached view exists only between these two calls;
 * DynamicHeightViewPager measures pages through these cached views.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.elveria.R;
import de.elveria.util.Const;
import de.elveria.util.Ensure;
import de.elveria.util.TextX;

import java.util.List;

public class ExtendedViewPagerAdapter extends PagerAdapter
{
    private static final String TAG = ExtendedViewPagerAdapter.class.getSimpleName();

    private Context context;
    private boolean showImageSubtitles;
    private int imageBackgroundColor;
    /**
     * Starts with the shared ViewPager options from Const; setDisplayImageOptions affects only
     * pages created afterwards.
     */
    private DisplayImageOptions displayImageOptions = Const.DISPLAY_IMAGE_OPTIONS_VIEWPAGER;
    /**
     * May be null, as with the three-argument constructor; it is handed to every image load.
     */
    private ImageLoadingListener imageLoadingListener;
    private List<? extends Item> itemList;

    public ExtendedViewPagerAdapter (Context context, boolean showImageSubtitles, int imageBackgroundColor, List<? extends Item> itemList, ImageLoadingListener imageLoadingListener) {
        Ensure.requireNotNull(context, "context is null");

        this.context = context;
        this.showImageSubtitles = showImageSubtitles;
        this.imageBackgroundColor = imageBackgroundColor;
        this.itemList = itemList;
        this.imageLoadingListener = imageLoadingListener;
    }

    public ExtendedViewPagerAdapter (Context context, boolean showImageSubtitles, List<? extends Item> itemList) {
        // Both shorter constructors use the same fixed default image background color.
        this(context, showImageSubtitles, Color.parseColor("#F5F5F5"), itemList, null);
    }

    public ExtendedViewPagerAdapter (Context context, boolean showImageSubtitles, List<? extends Item> itemList, ImageLoadingListener imageLoadingListener) {
        this(context, showImageSubtitles, Color.parseColor("#F5F5F5"), itemList, imageLoadingListener);
    }


    public boolean isShowImageSubtitles()
    {
        return showImageSubtitles;
    }

    public void setShowImageSubtitles(boolean showImageSubtitles)
    {
        this.showImageSubtitles = showImageSubtitles;
    }

    public int getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    public void setImageBackgroundColor(int imageBackgroundColor) {
        this.imageBackgroundColor = imageBackgroundColor;
    }

    public void setDisplayImageOptions(DisplayImageOptions displayImageOptions) {
        this.displayImageOptions = displayImageOptions;
    }

    public List<? extends Item> getItemList()
    {
        return itemList;
    }

    public void setItemList(List<? extends Item> itemList) {
        this.itemList = itemList;
        // PagerAdapter's default getItemPosition keeps pages already created, so
        // notifyDataSetChanged here updates the count rather than rebuilding existing pages.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // getCount returns 0 for a null list, so the pager asks for no position in that case.
        Item item = itemList.get(position);

        // Ist das Item bereits erzeugt, einfach zurückgeben
        if (item.getView() != null) {
            // A cached view is returned without being added to the container again; this relies on
            // destroyItem clearing the cache whenever the view is removed.
            return item.getView();
        }

        // Ansonsten erzeugen ...
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_extended_viewpager_content, container, false);

        // ... TextView mit der ImageSubtitle belegen ...
        if (showImageSubtitles)
        {
            String title = item.getImageSubtitle();
            // Without the flag, or with an empty subtitle, the TextView stays as the layout
            // inflates it.
            if (TextX.notEmpty(title))
            {
                TextView titleView = (TextView) view.findViewById(R.id.evp_content_tv);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }


        // ... ImageView mit dem Bild belegen ...
        String imageUri = item.getImageUri();
        if (TextX.notEmpty(imageUri))
        {
            ImageView imageView = (ImageView) view.findViewById(R.id.evp_content_iv);
            imageView.setBackgroundColor(imageBackgroundColor);
            ImageLoader imageLoader = ImageLoader.getInstance();

            // Loading runs asynchronously, and the listener, such as one from
            // DynamicHeightViewPager, is told when the bitmap arrives.
            imageLoader.displayImage(imageUri, imageView, displayImageOptions, imageLoadingListener);
        }


        // ... View des ListItems setzen ...
        container.addView(view, 0);
        // Recording the view lets later instantiateItem calls reuse it and lets
        // DynamicHeightViewPager measure it.
        item.setView(view);

        // ..., view zurückgeben
        return view;
    }

    // Vollzieht die Änderungen nach und entfernt das View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Items are matched by identity with the destroyed view rather than by position, and every
        // item holding that view is cleared.
        if (itemList != null) {
            for (Item item : itemList) {
                if (item.getView() == object) {
                    item.setView(null);
                }
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return itemList == null ? 0 : itemList.size();
    }

    public Item getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page View itself as its key, so identity is the whole check.
        return view == object;
    }

    /**
     * Holds a page's data plus the view currently shown for it, which is null while the page is
     * not instantiated.
     */
    public static class Item
    {
        private String imageUri;
        private String imageSubtitle;
        private View view;

        public Item(String imageUri, String imageSubtitle) {
            this.imageUri = imageUri;
            this.imageSubtitle = imageSubtitle;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getImageSubtitle() {
            return imageSubtitle;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
