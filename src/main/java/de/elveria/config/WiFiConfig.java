/*
 * Holds a url with the shared view config and parent title, built through builder() and checked by
 * validate().
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WiFiConfig implements IConfig
{
	public abstract String url();
	@Override public abstract ViewConfig viewConfig();
	@Override public abstract String parentTitle();
    abstract Builder toBuilder();

	@Override
	public WiFiConfig withViewConfig(ViewConfig config) {
		// Keeps the url and parent title and swaps only the view config.
		return toBuilder().viewConfig(config).build();
	}

    public static Builder builder() {
        return new AutoParcel_WiFiConfig.Builder().viewConfig(ViewConfig.just()).parentTitle("");
    }

    public void validate() {
		// A null url and an empty url both throw. The message then shows "null" or nothing after
		// the colon.
		if (url() == null || url().equals("")) 
			throw new IllegalArgumentException("url not allowed: "+url());
		if (parentTitle() == null)
			throw new IllegalArgumentException("parentTitle==null - not allowed.");
		if (viewConfig() == null) 
			throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }


	@AutoParcel.Builder
	public interface Builder {
		Builder url(String url);
		Builder viewConfig(ViewConfig viewConfig);
		Builder parentTitle(String parentTitle);
		WiFiConfig build();
	}


	
	
}
