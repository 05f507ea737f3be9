/*
 * Declares ArticleDetailedFragment, an empty interface with no members.
 */
package de.elveria.view;

public interface ArticleDetailedFragment {
}
