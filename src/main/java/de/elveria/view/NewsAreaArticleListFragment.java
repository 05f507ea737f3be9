/*
 * Empty marker interface implemented by the news area article list fragment.
 */
package de.elveria.view;

public interface NewsAreaArticleListFragment {

}
