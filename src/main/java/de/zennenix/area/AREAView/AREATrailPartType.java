/*
 * Kinds of trail marker; AREATrailView picks its circle fill from the value.
 */
package de.zennenix.area.AREAView;

public enum  AREATrailPartType{
    Start, Intermediate, End, Standard
}
