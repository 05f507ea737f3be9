/*
 * Shows news articles as swipeable panel rows: a headline, an optional author, a background that
 * reflects the read state, and a teaser image or a fixed drawable. populateView lets the base
 * class bind first, then fills text, background and image, and wires the delete button that the
 * swipe reveals. A delete click notifies an optional RemoveListener, then drops the item's swipe
 * state, and finally removes the item from the adapter.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.feature.current.model.RecentNewsArticlePm;
import de.elveria.util.Const;
import de.elveria.util.UrlBuilder;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.view.viewholder.ViewHolderFactory;
import de.elveria.view.viewholder.ViewHolderFactory.PoiAndRecentNewsViewHolder;

public class RecentNewsPanelListAdapter extends AbsSimplePanelSwipeListAdapter<RecentNewsArticlePm, ViewHolderFactory.PoiAndRecentNewsViewHolder> {
	/**
	 * Set once in the constructor. It decides whether the author line is shown.
	 */
	private boolean showNewsAuthor = false;
	
	public RecentNewsPanelListAdapter(Context context, Bundle bundler, boolean showAuthor) {
		super(context, bundler, R.layout.list_swipe_item_panel_default);
		
		this.showNewsAuthor = showAuthor;
	}
	
	@Override
	public PoiAndRecentNewsViewHolder getNewViewHolder(View view) {
		return new PoiAndRecentNewsViewHolder(view);
	}
	
	@Override
	public void populateView(PoiAndRecentNewsViewHolder holder, RecentNewsArticlePm data, BaseAdapterConfig config) {
		// The base class binds first, so the steps below run on a holder it has already prepared.
		super.populateView(holder, data, config);

		setText(holder, data);
		setBackgroundColor(holder, data);
		setImage(holder, data);
		
		initRemoveButton(data, holder.getSwipeLayout());
	}

	private void setText(PoiAndRecentNewsViewHolder holder, RecentNewsArticlePm newsArticle) {
		//Title
		holder.titleTextView.setText(newsArticle.headline());

		//Author
		if(showNewsAuthor) {
			// The author view is only ever made visible here. When showNewsAuthor is false, it
			// keeps whatever visibility the layout gives it.
			holder.additionalTitleTextView.setVisibility(View.VISIBLE);
			holder.additionalTitleTextView.setText(newsArticle.userName());
		}
	}

	private void setBackgroundColor(PoiAndRecentNewsViewHolder holder, RecentNewsArticlePm newsArticle) {
		// UNREAD is passed as the default, so an article with no stored state counts as unread and
		// gets a transparent background. Any state other than READ or UNREAD leaves the background
		// unchanged.
		if(ArticleStatePrefs.getArticleState(newsArticle.articleId(), PreferenceStates.UNREAD) == PreferenceStates.READ) {
			holder.getSwipeLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_shading_300));
		}
		else if(ArticleStatePrefs.getArticleState(newsArticle.articleId(), PreferenceStates.UNREAD) == PreferenceStates.UNREAD) {
			holder.getSwipeLayout().setBackgroundColor(Color.TRANSPARENT);
		}
	}

	private void setImage(PoiAndRecentNewsViewHolder holder, RecentNewsArticlePm newsArticle) {
		// A null or empty teaser name falls back to a fixed drawable with icon display options.
		if(newsArticle.teaserPictureName() != null && !newsArticle.teaserPictureName().equals("")) {
			ImageLoader.getInstance().displayImage(
					UrlBuilder.getImageUrl(
							0,
							newsArticle.teaserPictureName(),
							100,
							75
					),
					holder.imageView,
					Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER
			);
		}
		else {
			ImageLoader.getInstance().displayImage(
					"drawable://2131230966",
					holder.imageView,
					Const.DISPLAY_IMAGE_OPTIONS_LISTICON
			);
		}
	}
	
	private void initRemoveButton(final RecentNewsArticlePm item, SwipeRevealLayout parent) {
		View deleteButton = parent.findViewById(R.id.panel_page_single_item_delete_button);
		// A new listener is set on every bind, so a recycled row's button acts on the item it
		// currently shows.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional and runs before removal, so it still sees the item in
				// the adapter.
				if (removeListener != null) {
					removeListener.onRemove(item);
				}
				
				// The swipe state is dropped together with the item, so no state for the deleted
				// article is left in swipeStates.
				swipeStates.remove(item);
				RecentNewsPanelListAdapter.this.remove(item);
			}
		});
	}
	
	public interface RemoveListener {
		void onRemove(RecentNewsArticlePm item);
	}
	
	private RemoveListener removeListener;
	
	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}
}
