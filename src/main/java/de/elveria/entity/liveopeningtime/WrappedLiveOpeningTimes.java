/*
 * JSON envelope whose items key holds a list of LiveOpeningTime entries; the list stays null if
 * the key is absent.
 */
package de.elveria.entity.liveopeningtime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrappedLiveOpeningTimes {

	@Expose
	@SerializedName("items")
	private List<LiveOpeningTime> items;


	public List<LiveOpeningTime> getItems() {
		return items;
	}

	public void setItems(List<LiveOpeningTime> items) {
		this.items = items;
	}
}
