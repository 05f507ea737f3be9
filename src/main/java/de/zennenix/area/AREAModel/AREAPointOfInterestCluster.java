package de.zennenix.area.AREAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Class that represents a cluster of PointsOfInterest in the model
 *
 */
public class AREAPointOfInterestCluster extends AREAPointOfInterest {


	// The POIs representing the cluster
	private List<AREAPointOfInterest> pois = new ArrayList<AREAPointOfInterest>();


	public AREAPointOfInterestCluster(AREAPointOfInterest newPoi){
		// Takes the uuid, name and location of the first POI. That POI is not added to pois;
		// callers must add it with addPoi.
		super(newPoi.getUuid(), newPoi.getName(), newPoi.getLocation());
		super.setInformation("Multiple points of interest");
		super.setDistance(newPoi.getDistance());
		super.setEnuCoordinate(newPoi.getEnuCoordinate());
		super.setHorizontalCourse(newPoi.getHorizontalCourse());
		super.setVerticalCourse(newPoi.getVerticalCourse());
		super.setImage(null);
	}

	/**
	 * Get the number of POIs representing this cluster
	 * 
	 * @return number of POIs in the cluster
	 */
	public int getCount(){
		return this.pois.size();
	}

	/**
	 * Adds a new POI to the cluster
	 * @param newPoi to be added to the cluster
	 */
	public void addPoi(AREAPointOfInterest newPoi){
		// Clusters are never nested. A cluster passed in is ignored.
		if(newPoi instanceof AREAPointOfInterestCluster)
			return;
		
		this.pois.add(newPoi);
		
		// Keep the POIs sorted by distance
		Collections.sort(this.pois, new Comparator<AREAPointOfInterest>() {
			public int compare(AREAPointOfInterest poi1,
					AREAPointOfInterest poi2) {
				// Distances are compared exactly, so POIs less than 1 metre apart
				// are still ordered. Example: 3.1 sorts before 3.9.
				return Double.compare(poi1.getDistance(), poi2.getDistance());
			}
		});
		
	}


	public List<AREAPointOfInterest> getPois() {
		return pois;
	}


	public void setPois(List<AREAPointOfInterest> pois) {
		this.pois = pois;
	}
	
	
	/**
	 * Always true, so clusters are included in every activated-count regardless of category.
	 */
	public boolean poiCatActivated() {
		return true;
	}



}
