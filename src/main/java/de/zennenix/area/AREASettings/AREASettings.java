/*
 * Holds the configurable options and their default values. Each getter returns its field, and each
 * setter stores its argument as given, with no range or cross-field checks. An instance is reached
 * through the public static AREAVariables.settings field, and AREADelegate.provideSettings returns
 * this type. Because the object is mutable and shared statically, a setter call changes what every
 * later reader sees. AREAVariables.calc, for example, reads isUsePerspectiveTransform on each
 * call.
 */
package de.zennenix.area.AREASettings;

public class AREASettings {
    /**
     * Nothing here keeps minRadius at or below maxRadius (defaults 200 and 2000). A caller that
     * changes one of them must keep the pair consistent.
     */
    private float minRadius = 200;
    private float maxRadius = 2000;
    /**
     * Default cap of 100. The int setter stores zero or negative values unchanged.
     */
    private int maxPOIVisible = 100;
    private float cameraFieldOfView = 60;
    private boolean poiClustering = true;
    private boolean useGoogle = true;
    private boolean showsCloseButton = true;
    private boolean usePerspectiveTransform = true; //activates perspective transformation
    /**
     * Defaults to the fused rotation-vector-and-gyroscope mode. setSensorFusion also stores null
     * without complaint.
     */
    private AREASensorFusion sensorFusion = AREASensorFusion.FusedRotationVectorAndGyroscope;
    private float horizontalClusterWidth = 20; //How wide a cluster is allowed to be in x-direction and y-direction until it gets split into two clusters
    /**
     * Default of 8, against 20 for horizontalClusterWidth, so a cluster is allowed less vertical
     * than horizontal extent before it is split.
     */
    private float verticalClusterHeight = 8;
    private String googleAPIKey = "";
    private boolean trailSegmentInformation = true;
    private boolean debugging = true; //Show Debugging Infos

    public float getMinRadius() {
        return minRadius;
    }

    /**
     * No check against maxRadius. A value above it is stored as given.
     */
    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public int getMaxPOIVisible() {
        return maxPOIVisible;
    }

    public void setMaxPOIVisible(int maxPOIVisible) {
        this.maxPOIVisible = maxPOIVisible;
    }

    public float getCameraFieldOfView() {
        return cameraFieldOfView;
    }

    public void setCameraFieldOfView(float cameraFieldOfView) {
        this.cameraFieldOfView = cameraFieldOfView;
    }

    public boolean isPoiClustering() {
        return poiClustering;
    }

    public void setPoiClustering(boolean poiClustering) {
        this.poiClustering = poiClustering;
    }

    public boolean isUseGoogle() {
        return useGoogle;
    }

    public void setUseGoogle(boolean useGoogle) {
        this.useGoogle = useGoogle;
    }

    public AREASensorFusion getSensorFusion() {
        return sensorFusion;
    }

    public void setSensorFusion(AREASensorFusion sensorFusion) {
        this.sensorFusion = sensorFusion;
    }

    public float getHorizontalClusterWidth() {
        return horizontalClusterWidth;
    }

    public void setHorizontalClusterWidth(float horizontalClusterWidth) {
        this.horizontalClusterWidth = horizontalClusterWidth;
    }

    public float getVerticalClusterHeight() {
        return verticalClusterHeight;
    }

    public void setVerticalClusterHeight(float verticalClusterHeight) {
        this.verticalClusterHeight = verticalClusterHeight;
    }

    public String getGoogleAPIKey() {
        return googleAPIKey;
    }

    public void setGoogleAPIKey(String googleAPIKey) {
        this.googleAPIKey = googleAPIKey;
    }

    public boolean isShowsCloseButton() {
        return showsCloseButton;
    }

    public void setShowsCloseButton(boolean showsCloseButton) {
        this.showsCloseButton = showsCloseButton;
    }

    public boolean isUsePerspectiveTransform() {
        return usePerspectiveTransform;
    }

    /**
     * When this is false, AREAVariables.calc still positions, rotates and shows trail labels. It
     * skips only the rotationX/rotationY tilt and the distance-based scaling.
     */
    public void setUsePerspectiveTransform(boolean usePerspectiveTransform) {
        this.usePerspectiveTransform = usePerspectiveTransform;
    }

    public boolean isTrailSegmentInformation() {
        return trailSegmentInformation;
    }

    public void setTrailSegmentInformation(boolean trailSegmentInformation) {
        this.trailSegmentInformation = trailSegmentInformation;
    }

    public boolean isDebugging() {
        return debugging;
    }

    public void setDebugging(boolean debugging) {
        this.debugging = debugging;
    }
}
