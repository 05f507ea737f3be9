/*
 * Gson holder for an elevation response, in which the JSON key results maps to the list of
 * Elevation entries.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrappedElevations {

	@Expose
	@SerializedName("results")
	private List<Elevation> results;

	public List<Elevation> getresults() {
		return results;
	}

	public void setresults(List<Elevation> results) {
		this.results = results;
	}

}
