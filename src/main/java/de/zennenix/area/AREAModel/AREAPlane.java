package de.zennenix.area.AREAModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which represents a polygon
 *
 */
public class AREAPlane extends AREAPointOfInterest {
	
	// List of POIs which determines the corners of the polygon
	private List<AREAPointOfInterest> pois =  new ArrayList<AREAPointOfInterest>();
	
	// Color of the polygon
	private int planeColor;
	
	
	/**
	 * The constructor for an AREAPlane
	 * @param currentPlane the center poi of the plane
	 * @param planePois the corners of the plane
	 * @param planeColor the polygon color
	 */
	public AREAPlane(AREAPointOfInterest currentPlane, List<AREAPointOfInterest> planePois, int planeColor) {
		// Copies the fields of the given center POI through the superclass constructor.
		super(currentPlane);
		this.planeColor=planeColor;
		
		// The corners are copied into this plane's own list, so later changes to planePois do not
		// affect it.
		for(int i=0;i<planePois.size();i++){
			AREAPointOfInterest poi = planePois.get(i);
			this.pois.add(poi);
		}
		
	}


	/**
	 * Returns the live list, not a copy.
	 */
	public List<AREAPointOfInterest> getPois() {
		return pois;
	}

	public int getPlaneColor() {
		return planeColor;
	}

	/**
	 * Replaces the list with the caller's instance, so both sides share it afterwards.
	 */
	public void setPois(List<AREAPointOfInterest> pois) {
		this.pois = pois;
	}
	
	public void setPlaneColor(int planeColor) {
		this.planeColor = planeColor;
	}
	
	
	
}
