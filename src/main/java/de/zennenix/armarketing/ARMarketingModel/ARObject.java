/*
 * Adapts a RealmlessRenderItem to the OpenGLModel interface and draws it with a Phong shader. The
 * calls must come in order: loadShader first, because loadTexture, setMatrices and draw all read
 * its attribute and uniform handles. loadTexture uploads the item's bitmap into the textureHandle
 * slot at the item's texture offset. Then, on each frame, setMatrices uploads the projection,
 * model and normal matrices, and draw issues one glDrawArrays per material. All of these GL calls
 * run on the renderer's drawing thread.
 */
package de.zennenix.armarketing.ARMarketingModel;

import android.content.Context;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import de.zennenix.argaming.ARGamingModel.OpenGLModel;
import de.zennenix.argaming.ARGamingShader.PhongShader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ARObject implements OpenGLModel {

    /**
     * Null until loadShader runs; draw, loadTexture and setMatrices all dereference it.
     */
    private PhongShader phongShader;
    private Context context;

    RealmlessRenderItem realmlessRenderItem;


    public ARObject(Context context, RealmlessRenderItem renderItem){

        this.context = context;

        this.realmlessRenderItem = renderItem;
    }

    /**
     * Every OpenGLModel getter delegates to the current render item, so replacing it with
     * setRealmlessRenderItem changes what the next draw reads.
     */
    @Override
    public int getMaterials() {
        return realmlessRenderItem.getMaterials();
    }

    @Override
    public int getVertices() {
        return realmlessRenderItem.getVertices();
    }

    @Override
    public float[] getPositions() {
       return realmlessRenderItem.getPositions();
    }

    @Override
    public float[][] getBoundingBox() {
        return realmlessRenderItem.getBoundingBox();
    }

    @Override
    public float[] getTexels() {
        return realmlessRenderItem.getTexels();
    }

    @Override
    public float[] getNormals() {
        return realmlessRenderItem.getNormals();
    }

    @Override
    public int[] getFirsts() {
        return realmlessRenderItem.getFirsts();
    }

    @Override
    public int[] getCounts() {
        return realmlessRenderItem.getCounts();
    }

    @Override
    public float[][] getDiffuses() {
        return realmlessRenderItem.getDiffuses();
    }

    @Override
    public float[][] getSpeculars() {
        return realmlessRenderItem.getSpeculars();
    }

    public RealmlessRenderItem getRealmlessRenderItem() {
        return realmlessRenderItem;
    }

    public void setRealmlessRenderItem(RealmlessRenderItem realmlessRenderItem) {
        this.realmlessRenderItem = realmlessRenderItem;
    }

    /**
     * Binds the texture at this item's texture offset and copies the positions, texels and normals
     * into fresh buffers on every call. It then draws each material's vertex range with that
     * material's diffuse and specular colour.
     */
    public void draw(int[] textureHandle){

        // bind my textures and get delivered handles
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[getRealmlessRenderItem().getTextureOffset()]);

        // enable the handles
        GLES20.glEnableVertexAttribArray(phongShader.aPosition);
        GLES20.glEnableVertexAttribArray(phongShader.aTexel);
        GLES20.glEnableVertexAttribArray(phongShader.aNormal);


        // prepare the data for drawing the object
        ByteBuffer position_bb = ByteBuffer.allocateDirect(getPositions().length * 4);
        position_bb.order(ByteOrder.nativeOrder());
        FloatBuffer position_fb = position_bb.asFloatBuffer();
        position_fb.put(getPositions());
        position_fb.position(0);

        ByteBuffer texel_bb = ByteBuffer.allocateDirect(getTexels().length * 4);
        texel_bb.order(ByteOrder.nativeOrder());
        FloatBuffer texel_fb = texel_bb.asFloatBuffer();
        texel_fb.put(getTexels());
        texel_fb.position(0);

        ByteBuffer normal_bb = ByteBuffer.allocateDirect(getNormals().length * 4);
        normal_bb.order(ByteOrder.nativeOrder());
        FloatBuffer normal_fb = normal_bb.asFloatBuffer();
        normal_fb.put(getNormals());
        normal_fb.position(0);


        // tell the GPU the data and how to use it
        GLES20.glVertexAttribPointer(phongShader.aPosition, 3, GLES20.GL_FLOAT, false, 12, position_fb);
        GLES20.glVertexAttribPointer(phongShader.aTexel, 2, GLES20.GL_FLOAT, false, 8, texel_fb);
        GLES20.glVertexAttribPointer(phongShader.aNormal, 3, GLES20.GL_FLOAT, false, 12, normal_fb);

        // iterate over the number of items in this model and draw them depending on the specification
        for(int i = 0; i < getMaterials(); i++){
            GLES20.glUniform3f(phongShader.uDiffuse, getDiffuses()[i][0], getDiffuses()[i][1], getDiffuses()[i][2]);
            GLES20.glUniform3f(phongShader.uSpecular, getSpeculars()[i][0], getSpeculars()[i][1], getSpeculars()[i][2]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, getFirsts()[i],getCounts()[i]);
        }
    }

    ///Loading the shaders for rendering this ARObject
    public void loadShader(){
        // glUseProgram makes the new program current, so the uniforms set afterwards go to it.
        phongShader = new PhongShader();
        GLES20.glUseProgram(phongShader.program);
    }


    ///Method to generate the Texture for the model and get the handle back for rendering
    public void loadTexture(Context context, int[] textureHandle)
    {
        // The texture offset picks both the slot that glGenTextures fills and the handle that draw
        // binds later, so it must be less than textureHandle.length.
        int index = getRealmlessRenderItem().getTextureOffset();
        GLES20.glGenTextures(1,textureHandle,index);

        // A zero name means no texture was generated, so nothing is uploaded.
        if(textureHandle[index] != 0)
        {
            ImageHelper imageHelper = new ImageHelper(context);
            // GL texture coordinates start at the bottom row while Android bitmaps start at the
            // top, so the bitmap is flipped first. The flipped copy replaces the item's bitmap.
            getRealmlessRenderItem().setBitmap(imageHelper.flipVertically(getRealmlessRenderItem().getBitmap()));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[index]);
            //Set filter
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_NEAREST);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, getRealmlessRenderItem().getBitmap(), 0);
            // GL keeps its own copy after texImage2D, so the Java bitmap is recycled right away;
            // the item's bitmap can't be uploaded again.
            getRealmlessRenderItem().getBitmap().recycle();

            // Points the sampler at texture unit 0, which is the unit the bind above uses.
            GLES20.glUniform1i(phongShader.uTexture, 0);
        }
    }

    ///calculating the rotation values for model matrix to render the model
    public float[] mARModelMatrix = new float[16];

    private float[] _transformationMatrix = new float[16];

    /**
     * Does nothing until a user location exists. Otherwise it computes the bearing from the user
     * to the target, uploads the projection, and builds the model matrix from the device angles, a
     * fixed offset, the spin angle and a 0.2 scale. It also uploads the matching normal matrix.
     */
    public void setMatrices(ARMarketingTarget arMarketingTarget, Location oldLocation, float rotate, float rotationsColumn, float nearZ, float moveZ, float newKnownDegreeX, float perspective, float[] mProjectionMatrix){

        if(oldLocation == null)
            return;

        double[] coords = new double[2];
        coords[0] = arMarketingTarget.getLocation().getLatitude();
        coords[1] = arMarketingTarget.getLocation().getLongitude();

        // bearing from the user location to the target
        double angle;
        double lon_diff = coords[1]-oldLocation.getLongitude();
        // Initial great-circle bearing: atan2(x, y) gives degrees clockwise from north in (-180,
        // 180]. For example, with both points on the equator and the target to the east, y = 0 and
        // x > 0, so the bearing is 90.
        double y = Math.cos(Math.toRadians(oldLocation.getLatitude()))*Math.sin(Math.toRadians(coords[0]))-Math.sin(Math.toRadians(oldLocation.getLatitude()))*Math.cos(Math.toRadians(coords[0]))*Math.cos(Math.toRadians(lon_diff));
        double x = Math.sin(Math.toRadians(lon_diff))*Math.cos(Math.toRadians(coords[0]));

        angle = Math.atan2(x,y);
        angle = Math.toDegrees(angle);

        GLES20.glUniformMatrix4fv(phongShader.uProjectionMatrix, 1, false , mProjectionMatrix,0);

        float[] uRotationY = new float[16];
        float[] uRotationX = new float[16];
        float[] uRotationoriginalY = new float[16];

        Matrix.setIdentityM(mARModelMatrix, 0);
        Matrix.setRotateM(uRotationoriginalY,0, rotationsColumn, 0f, 0f, -1f);
        Matrix.setRotateM(uRotationY,0,(newKnownDegreeX - (float)angle),0.0f,1.0f,0.0f);
        Matrix.setRotateM(uRotationX,0,perspective,-1f,0f,0f);

        // multiplyMM puts each rotation on the left, giving roll × pitch × yaw; translateM,
        // rotateM and scaleM below multiply on the right. A vertex is therefore scaled, spun,
        // moved 3 down and moveZ along z, and only then turned by the device angles. The model
        // circles the viewer instead of turning in place.
        Matrix.multiplyMM(mARModelMatrix, 0, uRotationY, 0, mARModelMatrix, 0);
        Matrix.multiplyMM(mARModelMatrix, 0, uRotationX, 0, mARModelMatrix, 0);
        Matrix.multiplyMM(mARModelMatrix, 0, uRotationoriginalY, 0, mARModelMatrix, 0);

        Matrix.setRotateM(uRotationY,0,rotate,0f,1f,0f);
        Matrix.translateM(mARModelMatrix, 0, 0.0f, -3.0f, moveZ);

        // The renderer advances rotate by 0.5 degrees per frame, so the model keeps spinning about
        // its own Y axis.
        Matrix.rotateM(mARModelMatrix,0,rotate,0,1,0);
        Matrix.scaleM(mARModelMatrix,0,0.2f,0.2f,0.2f);

        arMarketingTarget.setTransformationMatrix(mARModelMatrix);
        _transformationMatrix = mARModelMatrix;

        GLES20.glUniformMatrix4fv(phongShader.uModelViewMatrix, 1, false , mARModelMatrix,0);

        float[] tempMatrix = new float[16];
        float[] normalMatrix;
        Matrix.setIdentityM(tempMatrix, 0);
        // A model matrix that can't be inverted is only logged, and drawing goes on.
        if(!Matrix.invertM(tempMatrix, 0, mARModelMatrix, 0))
        {
            Log.v("ARGamingRenderer", "Matrix is not invertible");
        }
        // The normal matrix is the transpose of the inverse computed above.
        float[] inverseTranspose = new float[16];
        Matrix.transposeM(inverseTranspose, 0, tempMatrix, 0);
        normalMatrix = matrix4GetMatrix3(inverseTranspose);
        GLES20.glUniformMatrix3fv(phongShader.uNormalMatrix, 1, false, normalMatrix, 0);
    }


    /**
     * Takes the upper-left 3×3 of a column-major 4×4 by skipping indices 3, 7 and 11 and the last
     * column, 12 to 15. An input shorter than 16 gives an all-zero 3×3.
     */
    private float[] matrix4GetMatrix3(float[] matrix4)
    {
        float[] mat3 = new float[9];
        if(matrix4.length <= 15)
        {
            Log.v("ARGamingRenderer", "4x4 Matrix expected");
            return mat3;
        }
        mat3[0] = matrix4[0];
        mat3[1] = matrix4[1];
        mat3[2] = matrix4[2];
        mat3[3] = matrix4[4];
        mat3[4] = matrix4[5];
        mat3[5] = matrix4[6];
        mat3[6] = matrix4[8];
        mat3[7] = matrix4[9];
        mat3[8] = matrix4[10];

        return mat3;
    }
}
