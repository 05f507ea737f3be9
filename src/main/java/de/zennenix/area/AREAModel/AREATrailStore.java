/*
 * Keeps one shared, app-wide list of trails and answers distance and category counts over it. Each
 * mutating method changes the list at once and then posts a notification to the Android main
 * thread, so observers always run on the UI thread and never inside the caller's call. The
 * counting methods read each trail's own distance and categories against a radius supplied by the
 * caller.
 */
package de.zennenix.area.AREAModel;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class AREATrailStore extends Observable {

    private static AREATrailStore instance;
    private List<AREATrail> store = new ArrayList<AREATrail>();

    private AREATrailStore() {
    }

    /**
     * Synchronized on the class so that two threads racing on the first call still create just one
     * instance.
     */
    public synchronized static AREATrailStore getInstance() {
        if (instance == null) {
            instance = new AREATrailStore();
        }

        return instance;
    }

    public void addTrails(List<AREATrail> trails) {
        store.addAll(trails);
        notifyStoreObservers();
    }

    public void addTrail(AREATrail trail) {
        store.add(trail);
        notifyStoreObservers();
    }

    public void removeTrail(AREATrail trail) {
        store.remove(trail);
        notifyStoreObservers();
    }

    public void resetStore() {
        store.clear();
        notifyStoreObservers();
    }

    /**
     * setChanged must run in the same posted task as notifyObservers, because Observable only
     * notifies while the changed flag is set and clears it afterwards.
     */
    public void notifyStoreObservers() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers();
            }
        });
    }

    /**
     * Returns the very list the store mutates, so callers see later additions and removals.
     */
    public List<AREATrail> getStore() {
        return store;
    }

    public void setStore(ArrayList<AREATrail> store) {
        this.store = store;
    }

    /**
     * Radius is inclusive here: a trail at exactly the radius is counted, but only if its POI
     * category is activated.
     */
    public int getNumberOfActivatedTrailsInRadius(double radius) {
        int counter = 0;

        for (AREATrail aTrailStore : store) {
            if (aTrailStore.getDistance() <= radius && aTrailStore.poiCatActivated()) {
                counter++;
            }
        }

        return counter;
    }


    /**
     * Uses a strict comparison, so a trail exactly at the radius is left out here though the other
     * two counters include it. Example: trails in categories {A, B} and {A} give {A=2, B=1}.
     */
    public HashMap<String, Integer> getNumberOfTrails(double radius) {

        HashMap<String, Integer> categoriesNumbers = new HashMap<String, Integer>();


        for (AREATrail aTrailStore : store) {

            // only if tour is inside slider radius
            if (aTrailStore.getDistance() < radius) {

                // get Categories of current Tour
                List<String> categoryNames = aTrailStore.getCategoryNames();

                for (String categoryName : categoryNames) {


                    if (categoriesNumbers.containsKey(categoryName)) {

                        // add number of new tour
                        int currentNumber = categoriesNumbers.get(categoryName);
                        categoriesNumbers.put(categoryName, currentNumber + 1);

                    } else {

                        // first tour found for this category
                        categoriesNumbers.put(categoryName, 1);

                    }
                }
            }
        }

        return categoriesNumbers;
    }

    /**
     * Counts every matching name, so a trail that lists the category twice adds two.
     */
    public int getNumberOfTrailsInCategory(String category, double radius) {
        int counter = 0;

        for (AREATrail aTrailStore : store) {
            if (aTrailStore.getDistance() <= radius) {
                List<String> categories = aTrailStore.getCategoryNames();

                for (String aCategory : categories) {
                    if(aCategory.equals(category))
                        counter++;
                }
            }
        }

        return counter;
    }
}
