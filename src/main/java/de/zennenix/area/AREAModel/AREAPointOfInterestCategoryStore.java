package de.zennenix.area.AREAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Provides access to stored Category information
 *
 */
public class AREAPointOfInterestCategoryStore {

	private HashMap<String,AREAPointOfInterestCategory> store = new HashMap<String,AREAPointOfInterestCategory>();

	private List<String> sortedNames = new ArrayList<String>();

	//Singleton pattern
	private static AREAPointOfInterestCategoryStore instance;


	private AREAPointOfInterestCategoryStore(){}


	public static synchronized AREAPointOfInterestCategoryStore getInstance() {
		if (instance == null) {
			instance = new AREAPointOfInterestCategoryStore();
		} 
		return instance;
	}


	/**
	 * Add a category to the store
	 */
	public void addCategory(AREAPointOfInterestCategory newCat){
		// Adding a name that already exists replaces the map entry, but the name is appended to
		// sortedNames again.
		this.store.put(newCat.getName(), newCat);
		this.sortedNames.add(newCat.getName());

		// The list is re-sorted on every add, in natural String order.
		Collections.sort(this.sortedNames);
	}

	/**
	 * Has the store a category with this name?
	 * @param name
	 * @return yes/no
	 */
	public boolean hasCategory(String name){
		return this.store.containsKey(name);
	}

	/**
	 * Get the category with the specified name
	 * @param name
	 * @return category
	 */
	public AREAPointOfInterestCategory getCategory(String name){
		return this.store.get(name);
	}

	/**
	 * Empty the store
	 */
	public void resetStore(){
		// Both the map and sortedNames are cleared.
		this.store.clear();
		this.sortedNames.clear();
	}

	/**
	 * Get the number of categories in the store
	 * @return number of categories
	 */
	public int getNumberOfCategories(){
		return this.store.size();
	}

	/**
	 * Is the category with the specified name activated?
	 * @param catName
	 * @return yes/no
	 */
	public boolean isActivated(String catName){
		// An unknown name counts as not activated.
		if(getCategory(catName)!=null && getCategory(catName).isActivated())
			return true;
		else
			return false;
	}

	/**
	 * Activate the category with the specified name
	 * @param catName
	 */
	public void activateCategory(String catName){
		// An unknown name is ignored silently, here and in deactiveCategory.
		if(getCategory(catName)!=null)
			getCategory(catName).setIsActivated(true);
	}


	/**
	 * Deactivate the category with the specified name
	 * @param catName
	 */
	public void deactiveCategory(String catName){
		if(getCategory(catName)!=null)
			getCategory(catName).setIsActivated(false);
	}


	public HashMap<String, AREAPointOfInterestCategory> getStore() {
		return store;
	}


	public void setStore(HashMap<String, AREAPointOfInterestCategory> store) {
		this.store = store;
	}


	public List<String> getSortedNames() {
		return sortedNames;
	}


	public void setSortedNames(List<String> sortedNames) {
		this.sortedNames = sortedNames;
	}



}
