/*
 * Feeds a RecyclerView with highlight articles from a list the caller owns. onCreateViewHolder
 * inflates the grid item layout, and onBindViewHolder sets the headline and starts an asynchronous
 * load through the shared ImageLoader. The list is kept as passed, so later changes the caller
 * makes show up only after it notifies the adapter.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.entity.news.Article;
import de.elveria.util.Const;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

import java.util.List;

/**
 * The homescreen's highlight articles, side by side: each its teaser picture under its headline.
 */
public class ArticlesHomeAdapterV2 extends RecyclerView.Adapter<ArticlesHomeAdapterV2.ArticleViewHolder> {

    private final List<Article> articles;
    private final LayoutInflater layoutInflater;

    public ArticlesHomeAdapterV2(Context context, List<Article> articles) {
        // Kept by reference, and this adapter never changes the list.
        this.articles = articles;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public Article getItem(int position) {
        return articles.get(position);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(layoutInflater.inflate(R.layout.grid_item_article_highlight, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = getItem(position);
        holder.titleTextView.setText(article.getHeadline());
        if (TextX.notEmpty(article.getTeaserPictureName())) {
            // displayImage is called on every bind, including the fallback branch, so a recycled
            // holder gets a new image request for the current article.
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, article.getTeaserPictureName(), 400, 0), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // Articles without a teaser picture name get a fixed local drawable, shown with the
            // list icon options.
            ImageLoader.getInstance().displayImage("drawable://2131233373", holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

    /**
     * Looks up its two views once, when it is created, so binding only has to set them.
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleTextView;

        ArticleViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.list_item_image1);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
        }
    }
}
