package de.zennenix.area.AREAModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which represents a trail / way
 *
 */
public class AREATrail extends AREAPointOfInterest {
	
	// List of segments [POIs] which determines the way of the trail
	private List<AREAPointOfInterest> pois = new ArrayList<AREAPointOfInterest>();
	
	// Color of the trail
	private int trailColor;
	
	
	/**
	 * Constructor of the AREATrail
	 * @param currentTrail the anchor poi of the trail
	 * @param currentTrailSegment the first trail segment
	 * @param trailPois the further poi segments representing the trail
	 * @param trailColor the trail color
	 */
	public AREATrail(AREAPointOfInterest currentTrail, AREAPointOfInterest currentTrailSegment, List<AREAPointOfInterest> trailPois, int trailColor) {
		super(currentTrail);
		this.trailColor=trailColor;
		
		// The first segment is always at index 0, ahead of trailPois.
		this.pois.add(currentTrailSegment);
		
		for(AREAPointOfInterest s : trailPois){
			this.pois.add(s);
		}
		
	}
	
	
	/**
	 * Inserts a new trail segment at the specified index
	 * @param newSegment new trail segment to add
	 * @param x index to insert at
	 */
	public void addTrailSegmentAtIndex(AREAPointOfInterest newSegment, int x){
		// Throws IndexOutOfBoundsException if x is negative or greater than the list size.
		this.pois.add(x,newSegment);
	}
	
	
	/**
	 * Add a new trail segment at the end of the trail
	 * @param newSegment new trail segment to add
	 */
	public void addTrailSegment(AREAPointOfInterest newSegment){
		this.pois.add(newSegment);
	}
	
	
	/**
	 * Get the position of a trail segment
	 * @param trailSegment trail segment to find position for
	 * @return the position of the segment in the list of trails
	 */
	public int getSegmentPosition(AREAPointOfInterest trailSegment){
		// Positions are 1-based and start with the anchor. The anchor is 1, pois[0] is 2 (index +
		// 2), and -1 means not found. Matching is by uuid.
		if(trailSegment.getUuid().equals(this.getUuid()))
			return 1;
		else {
			for(int i=0;i<this.pois.size();i++){
				if(this.pois.get(i).getUuid().equals(trailSegment.getUuid())){
					return i+2;
				}
			}
		}
		return -1;
	}


	public List<AREAPointOfInterest> getPois() {
		return pois;
	}

	public int getTrailColor() {
		return trailColor;
	}

	public void setPois(List<AREAPointOfInterest> pois) {
		this.pois = pois;
	}
	
	public void setTrailColor(int trailColor) {
		this.trailColor = trailColor;
	}
	

}
