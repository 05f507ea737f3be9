/*
 * Binds each news category's name as the title of a version 1 row and hides the row's subtitle and
 * image.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.news.ArticleCategory;

/**
 * List of news categories, one name per row.
 */
public class ArticleCategoriesListAdapterV1 extends AbsSimpleListAdapterV1<ArticleCategory> {

    public ArticleCategoriesListAdapterV1(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, ArticleCategory item, BaseAdapterConfig config) {
        // Neither the info text nor the line above the title is set, so both keep whatever the
        // layout gives them.
        vh.titleTextView.setText(item.getName());
        vh.subtitleTextView.setVisibility(View.GONE);
        vh.imageView.setVisibility(View.GONE);
    }
}
