package de.zennenix.area.AREAModel;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Provides access to the stored planes
 *
 */
public class AREAPlaneStore extends Observable {

	//Singleton pattern
	private static AREAPlaneStore instance;

	// List with the current planes
	private List<AREAPlane> store =  new ArrayList<AREAPlane>();


	/**
	 * Private so that instances are created only through getInstance.
	 */
	private AREAPlaneStore(){
		
	}


	public static synchronized AREAPlaneStore getInstance() {
		if (instance == null) {
			instance = new AREAPlaneStore();
		} 
		return instance;
	}


	/**
	 * Adds new planes to the store
	 * @param ps list of planes
	 */
	public void addPlanes(List<AREAPlane> ps){
		// Only the list is updated here; observers learn of the change later, through the posted
		// notification.
		this.store.addAll(ps);

		notifyStoreObservers();
	}
	
	
	/**
	 * Adds a new plane to the store
	 * @param p plane
	 */
	public void addPlane(AREAPlane p){
		this.store.add(p);
		
		notifyStoreObservers();
	}
	

	/**
	 * Remove a plane from the store
	 * @param p plane
	 */
	public void removePlane(AREAPlane p){
		this.store.remove(p);

		notifyStoreObservers();
	}
	

	/**
	 * Clears the store
	 */
	
	public void resetStore(){
		this.store.clear();

		notifyStoreObservers();
	}
	

	/**
	 * Notify all observers of the store about the update
	 * This is done in an async. way
	 */
	public void notifyStoreObservers(){
		// Observers are invoked on the main thread after the current task returns. Several
		// mutations in a row post several notifications. setChanged runs inside the runnable,
		// because notifyObservers does nothing unless changed is set.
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
	public List<AREAPlane> getStore() {
		return store;
	}


	public void setStore(ArrayList<AREAPlane> store) {
		this.store = store;
	}

	
	/**
	 * Get number of activated planes in the specified radius
	 * @param radius
	 * @return number of activated planes
	 */
	public int getNumberOfActivatedPlanesInRadius(double radius){
		int planes=0;
		for (AREAPlane p : store) {
			// Boundary inclusive (<=). Only planes whose category is activated count.
			if(p.getDistance()<=radius && p.poiCatActivated())
				planes++;
		}

		return planes;
	}


	/**
	 * Get number of planes per category within the specified radius
	 * @param maxRadius
	 * @return number of planes per category name
	 */
	public HashMap<String,Integer> getNumberOfPlanes(double maxRadius){
		HashMap<String, Integer> categoriesPlanes = new HashMap<String, Integer>();
		for(int i=0;i<this.store.size();i++){
			AREAPlane p = this.store.get(i);
			// Strict boundary (<), unlike the <= used in the other two counts. A plane counts once
			// for each category name it lists.
			if(p.getDistance()<maxRadius){
				for(int j=0;j<p.getCategoryNames().size();j++){
					String catName = p.getCategoryNames().get(j);
					if(categoriesPlanes.containsKey(catName))
						categoriesPlanes.put(catName, categoriesPlanes.get(catName)+1);
					else
						categoriesPlanes.put(catName, 1);
				}
				
			}
		}
		return categoriesPlanes;
	}


	/**
	 * Get number of planes in a specified category
	 * @param catName Name of category
	 * @param maxRadius max. radius to search in
	 * @return number of planes in the category
	 */
	public int getNumberOfPlanesInCategory(String catName, double maxRadius){
		int planes=0;
		for(int i=0;i<this.store.size();i++){
			AREAPlane p = this.store.get(i);
			if(p.getDistance()<=maxRadius){
				for(int j=0;j<p.getCategoryNames().size();j++){
					// A plane listing catName twice is counted twice.
					if(p.getCategoryNames().get(j).equals(catName))
						planes++;
				}
			}
		}
		return planes;
	}


}
