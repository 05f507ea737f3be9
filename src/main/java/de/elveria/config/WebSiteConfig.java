/*
 * Holds the settings for showing a web page: the url, three boolean switches and the shared view
 * config and parent title. builder() sets every flag to false and presets the view config and
 * title. validate() requires a non-empty url.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WebSiteConfig implements IConfig
{
	public abstract String url();
	@Override public abstract ViewConfig viewConfig();
	public abstract boolean domStorageEnabled();
	public abstract boolean geoLocationEnabled();
	public abstract boolean scaleToDisplaySize();
	@Override public abstract String parentTitle();
    abstract Builder toBuilder();

	@Override
	public WebSiteConfig withViewConfig(ViewConfig config) {
		// All other properties, including the three flags, are copied unchanged from this
		// instance.
		return toBuilder().viewConfig(config).build();
	}

    public static Builder builder() {
        // Flags default to false, so a page opens with DOM storage, geolocation and display
        // scaling off unless the caller enables them.
        return new AutoParcel_WebSiteConfig.Builder()
        		.domStorageEnabled(false).geoLocationEnabled(false).scaleToDisplaySize(false)
				.viewConfig(ViewConfig.just()).parentTitle("");
    }

    public void validate() {
		// A null url and an empty url both fail. A url of only spaces still passes.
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
		Builder domStorageEnabled(boolean domStorageEnabled);
		Builder geoLocationEnabled(boolean geoLocationEnabled);
		Builder scaleToDisplaySize(boolean scaleToDisplaySize);
		Builder parentTitle(String parentTitle);
		WebSiteConfig build();
	}


	
	
}
