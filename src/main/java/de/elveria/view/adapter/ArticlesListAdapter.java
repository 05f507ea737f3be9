/*
 * Declares the two calls a screen needs from an article list: replacing the rows and reading one
 * row's article.
 */
package de.elveria.view.adapter;

import de.elveria.entity.news.Article;

import java.util.List;

/**
 * Common contract for the article list adapters so callers can swap V1 and V2.
 */
public interface ArticlesListAdapter {
    void setData(List<Article> data);

    Article getItem(int i);
}
