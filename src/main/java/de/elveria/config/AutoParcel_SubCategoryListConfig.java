/*
 * Holds twelve immutable settings: ids, titles, view and geo configs, a presentation form and
 * several flags. Instances can be sent through an Android Parcel and compared by value, and are
 * made only through the nested Builder or by unparceling. The Builder records which of four
 * required properties were set, builds the instance, and then calls the abstract type's validate()
 * hook on it. writeToParcel and the Parcel constructor must handle the fields in the same order
 * for a round trip to restore an equal object.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import de.elveria.model.nav.TargetType;

import java.util.BitSet;

final class AutoParcel_SubCategoryListConfig extends SubCategoryListConfig
{
	/**
	 * Android calls this to rebuild instances from a Parcel; createFromParcel hands off to the
	 * private Parcel constructor, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<AutoParcel_SubCategoryListConfig> CREATOR =
			new Parcelable.Creator<AutoParcel_SubCategoryListConfig>()
			{
				@Override
				public AutoParcel_SubCategoryListConfig createFromParcel(Parcel in)
				{
					return new AutoParcel_SubCategoryListConfig(in);
				}

				@Override
				public AutoParcel_SubCategoryListConfig[] newArray(int size)
				{
					return new AutoParcel_SubCategoryListConfig[size];
				}
			};
	/**
	 * Passed to every readValue call so the custom types ViewConfig, GeoConfig and TargetType can
	 * be resolved while unparceling.
	 */
	private static final ClassLoader CL = AutoParcel_SubCategoryListConfig.class.getClassLoader();
	private final boolean allowStateLoss;
	private final int mainCategoryId;
	private final String mainCategoryTitle;
	private final int subCategoryId;
	private final boolean toAr;
	private final String parentTitle;
	private final ViewConfig viewConfig;
	private final GeoConfig geoConfig;
	private final boolean goDirectlyToMap;
	private final TargetType presentationForm;
	private final boolean hidePOIs;
	private final boolean hideOverlays;

	/**
	 * Both the Parcel constructor and Builder.build end here; it only assigns fields, and the
	 * required-property check happens earlier in build.
	 */
	private AutoParcel_SubCategoryListConfig(
			boolean allowStateLoss,
			int mainCategoryId,
			String mainCategoryTitle,
			int subCategoryId,
			boolean toAr,
			String parentTitle,
			ViewConfig viewConfig,
			GeoConfig geoConfig,
			boolean goDirectlyToMap,
			TargetType presentationForm,
			boolean hidePOIs,
			boolean hideOverlays
	)
	{
		this.allowStateLoss = allowStateLoss;
		this.mainCategoryId = mainCategoryId;
		this.mainCategoryTitle = mainCategoryTitle;
		this.subCategoryId = subCategoryId;
		this.toAr = toAr;
		this.parentTitle = parentTitle;
		this.viewConfig = viewConfig;
		this.geoConfig = geoConfig;
		this.goDirectlyToMap = goDirectlyToMap;
		this.presentationForm = presentationForm;
		this.hidePOIs = hidePOIs;
		this.hideOverlays = hideOverlays;
	}

	@Override
	public boolean allowStateLoss()
	{
		return allowStateLoss;
	}

	@Override
	public int mainCategoryId()
	{
		return mainCategoryId;
	}

	@Override
	public String mainCategoryTitle()
	{
		return mainCategoryTitle;
	}

	@Override
	public int subCategoryId()
	{
		return subCategoryId;
	}

	@Override
	public boolean toAr()
	{
		return toAr;
	}

	@Override
	public String parentTitle()
	{
		return parentTitle;
	}

	@Override
	public ViewConfig viewConfig()
	{
		return viewConfig;
	}

	@Override
	public GeoConfig geoConfig()
	{
		return geoConfig;
	}

	@Override
	public boolean goDirectlyToMap()
	{
		return goDirectlyToMap;
	}

	@Override
	public TargetType presentationForm()
	{
		return presentationForm;
	}

	@Override
	public boolean hidePOIs()
	{
		return hidePOIs;
	}

	@Override
	public boolean hideOverlays()
	{
		return hideOverlays;
	}

	@Override
	public String toString()
	{
		// Null references print as "null"; the label uses the abstract type's name rather than
		// this class's name.
		return "SubCategoryListConfig{"
				+ "allowStateLoss=" + allowStateLoss
				+ ", mainCategoryId=" + mainCategoryId
				+ ", mainCategoryTitle=" + mainCategoryTitle
				+ ", subCategoryId=" + subCategoryId
				+ ", toAr=" + toAr
				+ ", parentTitle=" + parentTitle
				+ ", viewConfig=" + viewConfig
				+ ", geoConfig=" + geoConfig
				+ ", goDirectlyToMap=" + goDirectlyToMap
				+ ", presentationForm=" + presentationForm
				+ ", hidePOIs=" + hidePOIs
				+ ", hideOverlays=" + hideOverlays
				+ "}";
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		// Any SubCategoryListConfig is accepted and read through its accessors, so an instance can
		// equal another implementation that holds the same values.
		if (o instanceof SubCategoryListConfig)
		{
			SubCategoryListConfig that = (SubCategoryListConfig) o;
			// Primitives are compared with ==; each reference field matches when both sides are
			// null or when equals holds.
			return this.allowStateLoss == that.allowStateLoss()
					&& this.mainCategoryId == that.mainCategoryId()
					&& (this.mainCategoryTitle == null ?
					that.mainCategoryTitle() == null : this.mainCategoryTitle.equals(that.mainCategoryTitle()))
					&& this.subCategoryId == that.subCategoryId()
					&& this.toAr == that.toAr()
					&& (this.parentTitle == null ?
					that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
					&& (this.viewConfig == null ?
					that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()))
					&& (this.geoConfig == null ?
					that.geoConfig() == null : this.geoConfig.equals(that.geoConfig()))
					&& this.goDirectlyToMap == that.goDirectlyToMap()
					&& (this.presentationForm == null ?
					that.presentationForm() == null : this.presentationForm.equals(that.presentationForm()))
					&& this.hidePOIs == that.hidePOIs()
					&& this.hideOverlays == that.hideOverlays();
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
		// the field's hash. Booleans use 1231/1237 as Boolean.hashCode does, and nulls use 0.
		// Example: with allowStateLoss true, after the first two steps h is 1000003 ^ 1231 =
		// 1001100. Every field compared in equals feeds this value, so equal objects hash alike.
		int h = 1;
		h *= 1000003;
		h ^= allowStateLoss ? 1231 : 1237;
		h *= 1000003;
		h ^= mainCategoryId;
		h *= 1000003;
		h ^= (mainCategoryTitle == null) ? 0 : this.mainCategoryTitle.hashCode();
		h *= 1000003;
		h ^= subCategoryId;
		h *= 1000003;
		h ^= toAr ? 1231 : 1237;
		h *= 1000003;
		h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
		h *= 1000003;
		h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
		h *= 1000003;
		h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
		h *= 1000003;
		h ^= goDirectlyToMap ? 1231 : 1237;
		h *= 1000003;
		h ^= (presentationForm == null) ? 0 : this.presentationForm.hashCode();
		h *= 1000003;
		h ^= hidePOIs ? 1231 : 1237;
		h *= 1000003;
		h ^= hideOverlays ? 1231 : 1237;
		return h;
	}

	/**
	 * readValue returns boxed objects, which are cast back and unboxed into the primitive
	 * parameters. The twelve reads must follow exactly the order used by writeToParcel, or values
	 * land in the wrong fields and casts fail.
	 */
	private AutoParcel_SubCategoryListConfig(Parcel in)
	{
		this(
				(Boolean) in.readValue(CL),
				(Integer) in.readValue(CL),
				(String) in.readValue(CL),
				(Integer) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(String) in.readValue(CL),
				(ViewConfig) in.readValue(CL),
				(GeoConfig) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(TargetType) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(Boolean) in.readValue(CL)
		);
	}

	/**
	 * writeValue boxes each primitive and tags every value with its type. Adding, removing or
	 * reordering a line here requires the same change in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(allowStateLoss);
		dest.writeValue(mainCategoryId);
		dest.writeValue(mainCategoryTitle);
		dest.writeValue(subCategoryId);
		dest.writeValue(toAr);
		dest.writeValue(parentTitle);
		dest.writeValue(viewConfig);
		dest.writeValue(geoConfig);
		dest.writeValue(goDirectlyToMap);
		dest.writeValue(presentationForm);
		dest.writeValue(hidePOIs);
		dest.writeValue(hideOverlays);
	}

	@Override
	public int describeContents()
	{
		// Zero declares that no file descriptors are part of the parceled content.
		return 0;
	}

	@Override
	public SubCategoryListConfig.Builder toBuilder()
	{
		// The new builder starts with every field copied from this instance, so changing it and
		// calling build yields a modified copy and leaves this instance unchanged.
		return new AutoParcel_SubCategoryListConfig.Builder(this);
	}

	static final class Builder implements SubCategoryListConfig.Builder
	{
		/**
		 * One bit per required property: 0 for subCategoryId, 1 for toAr, 2 for hidePOIs, 3 for
		 * hideOverlays. The other eight properties have no bit, so if never set they reach build
		 * as 0, false or null.
		 */
		private final BitSet set$ = new BitSet();
		private boolean allowStateLoss;
		private int mainCategoryId;
		private String mainCategoryTitle;
		private int subCategoryId;
		private boolean toAr;
		private String parentTitle;
		private ViewConfig viewConfig;
		private GeoConfig geoConfig;
		private boolean goDirectlyToMap;
		private TargetType presentationForm;
		private boolean hidePOIs;
		private boolean hideOverlays;

		Builder()
		{
		}

		/**
		 * Going through the setters rather than assigning fields sets all four required bits, so
		 * building straight from a copy always passes the completeness check.
		 */
		Builder(SubCategoryListConfig source)
		{
			this.allowStateLoss(source.allowStateLoss());
			this.mainCategoryId(source.mainCategoryId());
			this.mainCategoryTitle(source.mainCategoryTitle());
			this.subCategoryId(source.subCategoryId());
			this.toAr(source.toAr());
			this.parentTitle(source.parentTitle());
			this.viewConfig(source.viewConfig());
			this.geoConfig(source.geoConfig());
			this.goDirectlyToMap(source.goDirectlyToMap());
			this.presentationForm(source.presentationForm());
			this.hidePOIs(source.hidePOIs());
			this.hideOverlays(source.hideOverlays());
		}

		@Override
		public SubCategoryListConfig.Builder allowStateLoss(boolean allowStateLoss)
		{
			this.allowStateLoss = allowStateLoss;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder mainCategoryId(int mainCategoryId)
		{
			this.mainCategoryId = mainCategoryId;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder mainCategoryTitle(String mainCategoryTitle)
		{
			this.mainCategoryTitle = mainCategoryTitle;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder subCategoryId(int subCategoryId)
		{
			this.subCategoryId = subCategoryId;
			set$.set(0);
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder toAr(boolean toAr)
		{
			this.toAr = toAr;
			set$.set(1);
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder parentTitle(String parentTitle)
		{
			this.parentTitle = parentTitle;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder viewConfig(ViewConfig viewConfig)
		{
			this.viewConfig = viewConfig;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder geoConfig(GeoConfig geoConfig)
		{
			this.geoConfig = geoConfig;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder goDirectlyToMap(boolean goDirectlyToMap)
		{
			this.goDirectlyToMap = goDirectlyToMap;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder presentationForm(TargetType presentationForm)
		{
			this.presentationForm = presentationForm;
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder hidePOIs(boolean hidePOIs)
		{
			this.hidePOIs = hidePOIs;
			set$.set(2);
			return this;
		}

		@Override
		public SubCategoryListConfig.Builder hideOverlays(boolean hideOverlays)
		{
			this.hideOverlays = hideOverlays;
			set$.set(3);
			return this;
		}

		@Override
		public SubCategoryListConfig build()
		{
			// Fewer than four set bits means some required property was never set. Example: with
			// only subCategoryId and toAr set, bits 2 and 3 are clear and the message ends with "
			// hidePOIs hideOverlays". A setter called twice sets its bit only once, so repeats
			// cannot make up for a missing one.
			if (set$.cardinality() < 4)
			{
				// Indexes must match the bit numbers used by the setters; changing one side
				// without the other reports the wrong property names.
				String[] propertyNames = {
						"subCategoryId",
						"toAr",
						"hidePOIs",
						"hideOverlays"};
				StringBuilder missing = new StringBuilder();
				for (int i = 0; i < 4; i++)
				{
					if (!set$.get(i))
					{
						missing.append(' ').append(propertyNames[i]);
					}
				}
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			SubCategoryListConfig result = new AutoParcel_SubCategoryListConfig(
					this.allowStateLoss,
					this.mainCategoryId,
					this.mainCategoryTitle,
					this.subCategoryId,
					this.toAr,
					this.parentTitle,
					this.viewConfig,
					this.geoConfig,
					this.goDirectlyToMap,
					this.presentationForm,
					this.hidePOIs,
					this.hideOverlays);
			// The check runs on the finished instance before it is returned, and whatever
			// validate() throws propagates out of build.
			result.validate();
			return result;
		}
	}
}
