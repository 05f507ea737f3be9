/*
 * Row view for one media item: it inflates its layout, puts a category icon at the start of a
 * compound text view and turns the description into a tappable link to the item's URL. The
 * constructor reads the item once, so later changes to the item are not reflected.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;

import de.elveria.R;
import de.elveria.entity.geoxl.realm.MediaItem;

public class MediaItemView extends LinearLayout {

    public MediaItemView(Context context, MediaItem mediaItem) {
        super(context);
        initMediaItem(mediaItem.getName(), mediaItem.getDescription(), mediaItem.getUrl(), mediaItem.getMediaMainCategoryId());
    }

    private void initMediaItem(String mediaName, String description, String url, int mediaMainCategoryID){

        // Inflation has to come first, because the lookup below searches the children this call
        // adds.
        inflate(getContext(), R.layout.view_media_item, this);

        CompoundTextView mediaLink = (CompoundTextView) findViewById(R.id.list_item_media_link);

        setImage(mediaLink, mediaMainCategoryID);
        setLink(mediaLink, mediaName, description, url);
    }

    /**
     * Categories 1 to 5 each have their own icon; any other id gives 0, so no start drawable is
     * shown.
     */
    private void setImage (CompoundTextView compoundTextView, int mediaMainCategoryID){
        int res;
        switch (mediaMainCategoryID) {
            case 1:
                res = R.drawable.main_media_category_audio;
                break;
            case 2:
                res = R.drawable.main_media_category_video;
                break;
            case 3:
                res = R.drawable.main_media_category_pdf;
                break;
            case 4:
                res = R.drawable.main_media_category_text;
                break;
            case 5:
                res = R.drawable.main_media_category_360;
                break;
            default:
                res = 0;
        }
        // The icon goes in the start position; 0 for the other three sides leaves them empty, and
        // a res of 0 removes any start icon.
        compoundTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }


    private void setLink(CompoundTextView compoundTextView, String mediaName, String description, String url){

        String text = "<a href=\"" + url + "\">"
                + description + "</a>";
        compoundTextView.setText(Html.fromHtml(text));
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes that span
        // react to taps so it opens the URL.
        compoundTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
