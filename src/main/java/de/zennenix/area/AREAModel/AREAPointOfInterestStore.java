package de.zennenix.area.AREAModel;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Provides access to the stored POIs
 *
 */
public class AREAPointOfInterestStore extends Observable {

	//Singleton Pattern
	private static AREAPointOfInterestStore instance;

	// List of current POIs
	private List<AREAPointOfInterest> store =  new ArrayList<AREAPointOfInterest>();

	private AREAPointOfInterestStore(){

	}

	public static synchronized AREAPointOfInterestStore getInstance() {
		if (instance == null) {
			instance = new AREAPointOfInterestStore();
		} 
		return instance;
	}
	
	
	/**
	 * Adds a new list of POIs to the store
	 * @param ps List of POIs
	 */
	public void addPointsOfInterest(List<AREAPointOfInterest> ps){
		this.store.addAll(ps);

		notifyStoreObservers();
	}
	
	/**
	 * Add a new POI to the store
	 * @param p POI
	 */
	public void addPointOfInterest(AREAPointOfInterest p){
		this.store.add(p);
		
		notifyStoreObservers();
	}
	

	/**
	 * Removes a POI from the store
	 * @param p POI
	 */
	public void removePointOfInterest(AREAPointOfInterest p){
		this.store.remove(p);

		notifyStoreObservers();
	}
	

	/**
	 * Empty the store
	 */
	
	public void resetStore(){
		this.store.clear();

		notifyStoreObservers();
	}
	

	/**
	 * Notify observers of the store about new pois in the store in an async. way
	 */
	public void notifyStoreObservers(){
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				setChanged();
				notifyObservers();
			}
		});
		
		
	}
	
	
	/**
	 * Returns the live list. Access to it is not synchronized.
	 */
	public List<AREAPointOfInterest> getStore() {
		return store;
	}


	public void setStore(ArrayList<AREAPointOfInterest> store) {
		this.store = store;
	}

	
	/**
	 * Returns the number of activated pois in the specified radius
	 * @param meterRange
	 * @return number of activated pois
	 */
	public int getNumberOfActivatedPoisInRadius(double meterRange){
		int pois=0;
		for (AREAPointOfInterest o : store) {
			// Boundary inclusive (<=). Only POIs whose category is activated count.
			if(o.getDistance()<=meterRange && o.poiCatActivated())
				pois++;
		}

		return pois;
	}


	/**
	 * Get number of pois per category in the specified radius around the user
	 * @param meterRange
	 * @return number of pois per category name
	 */
	public HashMap<String,Integer> getNumberOfPoisInCategories(double meterRange){
		HashMap<String, Integer> categoriesPois = new HashMap<String, Integer>();
		for (AREAPointOfInterest o : store) {
			// Strict boundary (<), unlike the <= used in the other two counts. A POI counts once
			// for each category name it lists.
			if(o.getDistance()<meterRange){
				for (String catName : o.getCategoryNames()) {
					if(categoriesPois.containsKey(catName))
						categoriesPois.put(catName, categoriesPois.get(catName)+1);
					else
						categoriesPois.put(catName, 1);
				}
			}
		}
		return categoriesPois;
	}


	/**
	 * Get number of pois in the specified category in the specified radius around the user
	 * @param catName
	 * @param meterRange
	 * @return number of pois in the category
	 */
	public int getNumberOfPoisInCategory(String catName, double meterRange){
		int pois=0;
		for (AREAPointOfInterest o : store) {
			if(o.getDistance()<=meterRange){
				for (String cat : o.getCategoryNames()) {
					if(cat.equals(catName))
						pois++;
				}
			}
		}
		return pois;
	}


}
