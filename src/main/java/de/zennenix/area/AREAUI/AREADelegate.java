/*
 * Callbacks a host implements to handle touches on trails, POIs, clusters and the close and
 * category-chooser controls. The host also uses it to fill the trail and POI stores and to supply
 * the AREASettings in use.
 */
package de.zennenix.area.AREAUI;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREASettings.AREASettings;

public interface AREADelegate {

    boolean handleTrailTouch(AREATrail trail, AREAPointOfInterest segment);
    boolean handlePoiTouch(AREAPointOfInterest poi);
    boolean handlePoiClusterTouch(AREAPointOfInterestCluster cluster);
    boolean handleCloseTouched();
    boolean handleCategoryChooserTouched();
    void prepareTrailStore();
    void preparePOIStore();
    AREASettings provideSettings();
}
