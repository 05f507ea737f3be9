package de.elveria.view;

/**
 * Empty interface with no methods, so implementers take on no contract.
 */
public interface ArticleListFragment {
}
