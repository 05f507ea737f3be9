/*
 * Common type for the adapters that list news area articles.
 */
package de.elveria.view.adapter;

public interface NewsAreaArticlesByPoiListAdapter {
}
