/*
 * Copies the id and name out of Realm ArticleCategory objects into plain objects that no longer
 * depend on the Realm instance.
 */
package de.elveria.entity.news;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmlessArticleCategory {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RealmlessArticleCategory(ArticleCategory realm) {
		id = realm.getId();
		name = realm.getName();
	}

	/**
	 * Returns a new list in result order, and an empty result gives an empty list; the id has no
	 * setter, so it stays as copied.
	 */
	public static List<RealmlessArticleCategory> convertResult(RealmResults<ArticleCategory> realmResult) {
		List<RealmlessArticleCategory> res = new ArrayList<>();
		if (! realmResult.isEmpty()) {
			for (ArticleCategory realm : realmResult) {
				res.add(new RealmlessArticleCategory(realm));
			}
		}
		return res;
	}
}
