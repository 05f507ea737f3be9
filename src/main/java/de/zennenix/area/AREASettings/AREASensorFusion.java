/*
 * Selectable sensor-fusion modes. AREASettings defaults to FusedRotationVectorAndGyroscope.
 */
package de.zennenix.area.AREASettings;

public enum AREASensorFusion {
    RotationVector, FusedRotationVectorAndGyroscope, FusedSmoothedRotationVectorAndGyroscope
}
