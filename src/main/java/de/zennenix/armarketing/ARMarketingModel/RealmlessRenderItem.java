/*
 * Plain holder for one render item's mesh and material data, with plain arrays where the Realm
 * model has lists, plus a Bitmap and a texture offset. Every setter stores the array it is given
 * as is, and every getter returns that same array, so a caller that changes a returned array
 * changes the item. All fields start at null or 0 until set.
 */
package de.zennenix.armarketing.ARMarketingModel;

import android.graphics.Bitmap;

/**
 * A render item copied out of Realm (RenderItem), with its texture and the texture slot of the
 * target that shows it.
 */
public class RealmlessRenderItem {

    private int id;
    private String name;
    private float[][] boundingBox;
    /**
     * A count stored on its own; nothing here relates it to the lengths of positions, texels or
     * normals.
     */
    private int vertices;
    private float[] positions;
    private float[] texels;
    private float[] normals;
    /**
     * A plain int beside the arrays firsts, counts, diffuses and speculars; this class does not
     * check their lengths against it.
     */
    private int materials;
    private int[] firsts;
    private int[] counts;
    private float[][] diffuses;
    private float[][] speculars;
    private Bitmap bitmap;
    /**
     * Stays 0 until setTextureOffset is called.
     */
    private int textureOffset;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[][] getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(float[][] boundingBox) {
        this.boundingBox = boundingBox;
    }

    public int getVertices() {
        return vertices;
    }

    public void setVertices(int vertices) {
        this.vertices = vertices;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    public float[] getTexels() {
        return texels;
    }

    public void setTexels(float[] texels) {
        this.texels = texels;
    }

    public float[] getNormals() {
        return normals;
    }

    public void setNormals(float[] normals) {
        this.normals = normals;
    }

    public int getMaterials() {
        return materials;
    }

    public void setMaterials(int materials) {
        this.materials = materials;
    }

    public int[] getFirsts() {
        return firsts;
    }

    public void setFirsts(int[] firsts) {
        this.firsts = firsts;
    }

    public int[] getCounts() {
        return counts;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    public float[][] getDiffuses() {
        return diffuses;
    }

    public void setDiffuses(float[][] diffuses) {
        this.diffuses = diffuses;
    }

    public float[][] getSpeculars() {
        return speculars;
    }

    public void setSpeculars(float[][] speculars) {
        this.speculars = speculars;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTextureOffset() {
        return textureOffset;
    }

    public void setTextureOffset(int textureOffset) {
        this.textureOffset = textureOffset;
    }
}
