/*
 * JSON envelope whose items key holds a single LiveOpeningTime object rather than a list.
 */
package de.elveria.entity.liveopeningtime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WrappedLiveOpeningTime {

	@Expose
	@SerializedName("items")
	private LiveOpeningTime item;

	public LiveOpeningTime getItem() {
		return item;
	}

	public void setItem(LiveOpeningTime item) {
		this.item = item;
	}
}
