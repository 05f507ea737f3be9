/*
 * Holds the state for a filter screen as an immutable, parcelable value with a Builder, whose
 * parent field records whether it was opened from the map (MAP) or from the POI list (POILIST).
 * Which lists must be present depends on which of the two sub-configs is set, and validate()
 * enforces this after build(). builder() presets only parentTitle and parent, so the view config
 * and all lists come from the caller.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.PoiOrOverlaxPm;

import java.util.List;

@AutoParcel
public abstract class LayoutV25FilterConfig implements IConfig
{
    /**
     * Returns a copy with the new view config that keeps the parent, the sub-configs and all
     * lists.
     */
    @Override
    public LayoutV25FilterConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * parent starts at 0, which equals MAP, so a caller opening the screen from the list must set
     * POILIST explicitly.
     */
    public static Builder builder()
    {
        return new AutoParcel_LayoutV25FilterConfig.Builder()
                .parentTitle("")
                .parent(0);
    }

    /**
     * The checks depend on the sub-configs that are set. With mapAndArConfig set, at least one of
     * the three lists must be non-null; an empty list counts as present. With poiListConfig set,
     * poisOrOverlays is required. If neither sub-config is set, nothing is checked. parentTitle
     * and viewConfig are not checked here.
     */
    public void validate()
    {
        if (mapAndArConfig() != null && allPois() == null && allOverlays() == null && allDefects() == null)
            throw new IllegalArgumentException("allPois, allOverlays, allDefects must not all be null");
        if (poiListConfig() != null && poisOrOverlays() == null)
            throw new IllegalArgumentException("poisOrOverlays must not be null");
    }

    public abstract int parent();

    public abstract MapAndArConfig mapAndArConfig();

    public abstract PoiListConfig poiListConfig();

    public abstract List<RealmlessPoi> allPois();

    public abstract List<OverlaxDetailedPm> allOverlays();

    public abstract List<Defect> allDefects();

    public abstract List<PoiOrOverlaxPm> poisOrOverlays();

    /**
     * Unlike most sibling configs, this accessor is public, so code outside the package can derive
     * modified copies.
     */
    public abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    /**
     * Values for parent(). The builder default of 0 selects MAP.
     */
    public static final int MAP = 0;
    public static final int POILIST = 1;

    public interface Builder
    {
        LayoutV25FilterConfig build();

        Builder parent(int parent);

        Builder mapAndArConfig(MapAndArConfig mapAndArConfig);

        Builder poiListConfig(PoiListConfig poiListConfig);

        Builder allPois(List<RealmlessPoi> allPois);

        Builder allOverlays(List<OverlaxDetailedPm> allOverlays);

        Builder allDefects(List<Defect> allDefects);

        Builder poisOrOverlays(List<PoiOrOverlaxPm> poisOrOverlays);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);
    }
}
