/*
 * Pairs the views of two trail segments with a colour and reports whether each end's view is
 * visible. calcDistance measures between whichever two views it is given, not necessarily this
 * line's own, using Location.distanceTo of their segments.
 */
package de.zennenix.area.AREAView;

import android.view.View;

/**
 * A line of a trail between the views of two of its segments, drawn by AREATrailLinkView
 *
 */
public class AREATrailLine {

	private final AREATrailView startView;
	private final AREATrailView endView;
	private final int color;

	public AREATrailLine(AREATrailView startView, AREATrailView endView, int color) {
		this.startView = startView;
		this.endView = endView;
		this.color = color;
	}

	public AREATrailView getStartView() {
		return startView;
	}

	public AREATrailView getEndView() {
		return endView;
	}

	public int getColor() {
		return color;
	}

	public boolean startIsVisilbe() {
		return startView.getVisibility() == View.VISIBLE;
	}

	public boolean endIsVisible() {
		return endView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Distance in metres between the places of the two segments
	 */
	public double calcDistance(AREATrailView start, AREATrailView end) {
		return start.getTrailSegment().getLocation().distanceTo(end.getTrailSegment().getLocation());
	}
}
