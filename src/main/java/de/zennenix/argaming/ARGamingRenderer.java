package de.zennenix.argaming;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import de.zennenix.R;
import de.zennenix.argaming.ARGamingModel.ARTarget;
import de.zennenix.argaming.ARGamingModel.OpenGLModel;
import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;
import de.zennenix.argaming.ARGamingModel.cube;
import de.zennenix.argaming.ARGamingModel.snowmanTriDummy;
import de.zennenix.argaming.ARGamingShader.PhongShader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This render class renders all the snowmen and calculates the bearing to them on the surface.
 */
public class ARGamingRenderer implements GLSurfaceView.Renderer {

    private Context context;

    private PhongShader phongShader;

    //openGl view matrices
    private float[] mMVPMatrix = new float[16];
    private float[] mProjectionMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mModelMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mPMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    /** MODEL MATRICES*/
    private float[] mARProjectionMatrix = new float[16];
    private float[] mARViewMatrix = new float[16];
    private float[] mARModelMatrix = new float[16];

    //values for calculating the absolute bearing to north
    private float rotY;
    private float rotX;
    private float perspective;

    //values for rotating, moving the object or scaling it
    private Location userLocation;
    private List<ARTarget> arTargets;
    private float _rotate = 0;
    private cube aCube;
    private float moveZ = -10;

    private snowmanTriDummy aSnowman;
    private OpenGLModelClickListener clickListener;
    private OpenGLModel openGLModel;

    //values for projection matrix
    private float nearZ = 0.1f;
    private float _ratio = 1f;

    //values for checking clicks on the renderer
    private float[] _transformationMatrix = new float[16];
    private int width = 0;
    private int height = 0;
    private ARGamingSurfaceView.OnOpenGlModelLoaded loadedListener;

    public ARGamingRenderer(Context context){
        this.context = context;
        this.arTargets = new ArrayList<>();
    }
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Matrix.setIdentityM(mARModelMatrix, 0);

        //Set clear color for scene
        GLES20.glClearColor(0, 0, 0, 0);

        // Create cube and model for AR objects
        aCube = new cube();
        openGLModel = new snowmanTriDummy(context);

        // This fires on the GL thread before the shader and texture exist. Listeners must not
        // assume drawing is ready yet.
        if(loadedListener != null){
            loadedListener.onLoadingFinished();
        }

        //Enable cull face
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        //Enable depth testing to construct the picture correctly
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        //Load shaders
        loadShader();
        // This must run after loadShader, because glUniform1i writes to the program bound by
        // glUseProgram.
        loadTexture(context);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Width and height are kept for positionTouched, which maps pixel touches onto the near
        // plane. The projection below uses a 90 degree field of view, near 0.1 and far 15. For
        // example, 1080x1920 gives a ratio of 0.5625.
        this.width = width;
        this.height = height;

        // Aspect ratio of the surface
        this._ratio = (float) width / height;

        // Projectionmatrix
        Matrix.perspectiveM(mARProjectionMatrix, 0, 90, _ratio, nearZ, 15.0f);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Clear color and depth buffer
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The buffers are still cleared every frame, so nothing is shown until the model, the user
        // location and the target list are all set.
        if(openGLModel == null){
            return;
        }

        if(userLocation == null){
            return;
        }

        if(arTargets == null){
            return;
        }

        // A target is drawn only while its rendered flag is set, which collecting it clears, and
        // only in the frames in which it passes checkDistance.
        for(int i = 0; i < arTargets.size(); i++){
            if(arTargets.get(i).isRendered()){
                if(!checkDistance(arTargets.get(i))){
                    continue;
                }

                // Set up model-view and normal matrices for AR objects
                setMatrices(arTargets.get(i));
                arTargets.get(i).setIsRendered(true);

                // Enable vertex array attributes
                GLES20.glEnableVertexAttribArray(phongShader.aPosition);
                GLES20.glEnableVertexAttribArray(phongShader.aTexel);
                GLES20.glEnableVertexAttribArray(phongShader.aNormal);

                renderCube();
            }
        }

        // The spin grows 0.5 degrees per drawn frame, so at 60 frames per second a model turns 30
        // degrees per second.
        _rotate += 0.5f;
    }

    private void loadShader(){
        // Initialize shader
        phongShader = new PhongShader();

        // Bind shader
        GLES20.glUseProgram(phongShader.program);
    }

    public void loadTexture(Context context) {
        // Create an object handle
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);

        // Zero means no texture handle was generated; that case throws just below.
        if (textureIds[0] != 0) {
            //Load texture using BitmapFactory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Without this the decoder scales the bitmap by screen density, and the texel
            // coordinates would then sample a resized image.
            options.inScaled = false;// No pre-scaling
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.snowmantri, options);
            // Bind textureId to texture unit and set texture mag/min-filter
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

            //Set texture for model
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            //Recycle bitmap
            bitmap.recycle();
            //Point texture uniform to texture unit 0
            GLES20.glUniform1i(phongShader.uTexture, 0);
        }

        if (textureIds[0] == 0) {
            throw new RuntimeException("Error loading texture.");
        }

    }
    /**
     * Set up the model-view and normal matrices for the given target, based on the bearing
     * from the user location to the target and the device rotation.
     */
    private void setMatrices(ARTarget arTarget) {
        if(userLocation == null){
            return;
        }

        double[] elements = new double[2];
        elements[0] = (arTarget.getLocation().getLatitude());
        elements[1] = (arTarget.getLocation().getLongitude());

        // bearing from the user to the target
        double diffLongitude = elements[1] - userLocation.getLongitude();
        // This is the initial great-circle bearing from the user to the target. atan2 yields
        // -180..180 degrees, with 0 meaning north and 90 meaning east. For example, a target due
        // east of a user on the equator gives 90.
        double b = Math.cos(Math.toRadians(userLocation.getLatitude())) * Math.sin(Math.toRadians(elements[0])) -
                Math.sin(Math.toRadians(userLocation.getLatitude())) * Math.cos(Math.toRadians(elements[0])) * Math.cos(Math.toRadians(diffLongitude));
        double a = Math.sin(Math.toRadians(diffLongitude)) * Math.cos(Math.toRadians(elements[0]));
        double angle_direction = Math.toDegrees(Math.atan2(a, b));

        //send values to gl
        GLES20.glUniformMatrix4fv(phongShader.uProjectionMatrix, 1, false, mARProjectionMatrix, 0);

        //local values
        float[] rotX = new float[16];
        float[] rotY = new float[16];
        float[] rotZ = new float[16];

        //new model matrix
        Matrix.setIdentityM(mARModelMatrix, 0);

        //set the right rotation values
        Matrix.setRotateM(rotZ, 0, calcRotation(), 0.0f, 0.0f, -1f);
        // The yaw uses the stored pitch field minus the bearing, so a target straight ahead of
        // that value lands at angle 0.
        Matrix.setRotateM(rotY, 0, this.rotX - (float)angle_direction, 0, 1, 0);
        Matrix.setRotateM(rotX, 0, this.perspective, -1, 0, 0);

        //multiply original model with the right rotation matrix
        Matrix.multiplyMM(mARModelMatrix, 0, rotY, 0, mARModelMatrix, 0);
        // multiplyMM(result, lhs, rhs) premultiplies. The yaw is therefore applied first, then the
        // roll tilt, and the screen rotation from calcRotation is outermost.
        Matrix.multiplyMM(mARModelMatrix, 0, rotX, 0, mARModelMatrix, 0);
        Matrix.multiplyMM(mARModelMatrix, 0, rotZ, 0, mARModelMatrix, 0);

        //move the model and spin it around its own axis
        Matrix.setRotateM(rotY, 0, this._rotate, 0, 1, 0);
        // translateM and rotateM postmultiply. The model is placed 3 units down and moveZ (-10)
        // units ahead in the rotated frame, then spun about its own Y axis and scaled by 4.
        Matrix.translateM(mARModelMatrix, 0, 0, -3, moveZ);
        Matrix.rotateM(mARModelMatrix, 0, this._rotate, 0, 1, 0);

        Matrix.scaleM(mARModelMatrix, 0, 4.0f, 4.0f, 4.0f);
        //save the transformation matrix
        arTarget.setTransformationMatrix(mARModelMatrix.clone());
        _transformationMatrix = mARModelMatrix;

        //pass it to glProgram
        GLES20.glUniformMatrix4fv(phongShader.uModelViewMatrix, 1, false, mARModelMatrix, 0);

        //get normal Matrix
        float[] mInvertTransposeMatrix = new float[16];
        Matrix.setIdentityM(mInvertTransposeMatrix, 0);

        //check whether the matrix is invertible
        if (!Matrix.invertM(mInvertTransposeMatrix, 0, mARModelMatrix, 0)) {
            Log.v("ARGamingRenderer", "Matrix is not invertible");
        }

        //transpose the inverted model-view matrix
        Matrix.transposeM(mInvertTransposeMatrix, 0, mInvertTransposeMatrix.clone(), 0);
        //take only 3x3: and pass it
        float[] normalMatrix = matrix4GetMatrix3(mInvertTransposeMatrix);
        // Only the upper-left 3x3 of the column-major 4x4 (columns 0 to 2) is passed as the normal
        // matrix.
        GLES20.glUniformMatrix3fv(phongShader.uNormalMatrix, 1, false, normalMatrix, 0);
    }

    /**
     * In this function the vertex data of the model is passed to the shader attributes.
     * Then the final 3D object will be drawn.
     */
    private void renderCube(){

        // Four bytes per float, in native byte order, as GL reads client arrays. This must be a
        // direct buffer so GL can access it outside the Java heap.
        ByteBuffer dlb = ByteBuffer.allocateDirect(openGLModel.getPositions().length * 4);
        dlb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = dlb.asFloatBuffer();

        vertexBuffer.put(openGLModel.getPositions());
        vertexBuffer.position(0);

        dlb = ByteBuffer.allocateDirect(openGLModel.getTexels().length * 4);
        dlb.order(ByteOrder.nativeOrder());
        FloatBuffer texelBuffer = dlb.asFloatBuffer();

        texelBuffer.put(openGLModel.getTexels());
        texelBuffer.position(0);

        dlb = ByteBuffer.allocateDirect(openGLModel.getNormals().length * 4);
        dlb.order(ByteOrder.nativeOrder());
        FloatBuffer normalBuffer = dlb.asFloatBuffer();

        normalBuffer.put(openGLModel.getNormals());
        normalBuffer.position(0);

        // Strides are tightly packed: 12 bytes for 3 position floats, 8 bytes for 2 texel floats,
        // and 12 bytes for 3 normal floats.
        GLES20.glVertexAttribPointer(phongShader.aPosition, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glVertexAttribPointer(phongShader.aTexel, 2, GLES20.GL_FLOAT, false, 8, texelBuffer);
        GLES20.glVertexAttribPointer(phongShader.aNormal, 3, GLES20.GL_FLOAT, false, 12, normalBuffer);

        // Draw all materials, each with their own attributes
        for (int i = 0; i < openGLModel.getMaterials(); i++) {
            GLES20.glUniform3f(phongShader.uDiffuse, openGLModel.getDiffuses()[i][0], openGLModel.getDiffuses()[i][1], openGLModel.getDiffuses()[i][2]);
            GLES20.glUniform3f(phongShader.uSpecular, openGLModel.getSpeculars()[i][0], openGLModel.getSpeculars()[i][1], openGLModel.getSpeculars()[i][2]);
            // Each material draws its own vertex range, starting at firsts[i] and spanning
            // counts[i] vertices, with its own diffuse and specular colours.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, openGLModel.getFirsts()[i], openGLModel.getCounts()[i]);
        }


    }
    public void moveObjects(double azimuth, double pitch, double roll) {
        // The azimuth arrives in radians and is stored in degrees shifted by 180. Pitch and roll
        // are stored unconverted.
        this.rotY = (float) Math.toDegrees(azimuth) + 180;
        this.rotX = (float) (pitch);
        this.perspective = (float)roll;
    }

    // Matrix3 from Matrix4f
    // takes only 3x3 values from 4x4
    private float[] matrix4GetMatrix3(float[] _modelMatrix) {
        float[] result = new float[9];

        if (_modelMatrix.length > 15) {
            result[0] = _modelMatrix[0];
            result[1] = _modelMatrix[1];
            result[2] = _modelMatrix[2];

            result[3] = _modelMatrix[4];
            result[4] = _modelMatrix[5];
            result[5] = _modelMatrix[6];

            result[6] = _modelMatrix[8];
            result[7] = _modelMatrix[9];
            result[8] = _modelMatrix[10];
        } else {
            Log.v("ARGamingRenderer", "4x4 Matrix expected");
        }
        return result;
    }
    /**
     * Takes the rotation values from the Activity and stores them for the next frame.
     */
    public void setRotations(double mAzimuth, double mPitch, double mRoll) {
        float rX = (float) Math.toDegrees(mAzimuth) + 180;
        float rY = (float) mPitch;
        float perspective = (float) mRoll;
        this.rotY = rX;
        this.rotX = rY;
        this.perspective = perspective;
    }

    private float calcRotation(){
        // This turns the shifted azimuth back by 90 degrees and wraps values below -180. For
        // example, a rotY of 0 gives -90, and a rotY of -200 would become 70.
        float rY = this.rotY - 90;
        if(rY < -180){
            rY += 360;
        }
        return rY;
    }

    public void setLocation(Location location) {
        this.userLocation = location;
    }


    /**
     * Checks whether the touched screen position hits the bounding box of a rendered target
     * and notifies the click listener.
     */
    public void positionTouched(int x, int y) {
        //if model = null,
        if(openGLModel == null){
            return;
        }
        //fixed z coordinate on near clipping plane
        float near = nearZ;
        //touch position projected onto the near clipping plane
        float touchX = (float) (near * ((width / 2.0 - x) / (height / 2.0)));
        float touchY = (float) (near * ((y - height / 2.0) / (height / 2.0)));

        //log the x/y coordinates
        Log.v("", "x:" + x + " ,y: " + y);

        float[] newCoords = new float[4];

        // scale the vector on the near plane to the depth of the model
        float dist = (float) Math.sqrt(touchX * touchX + touchY * touchY + near * near);
        // moveZ is negative, so the factor flips and stretches the near-plane ray toward the
        // model's depth. A centre touch gives a dist of 0.1 and a factor of -101, so z becomes
        // -10.1.
        float factor = (moveZ-near)/dist;
        newCoords[0] = touchX * factor;
        newCoords[1] = touchY * factor;
        newCoords[2] = near * factor;
        newCoords[3] = 1.0f;

        // The eight corners of the model's bounding box, where index 0 holds the minimum and index
        // 1 the maximum per axis, with w=1 so translation applies.
        float[] coord1 = new float[] {openGLModel.getBoundingBox()[0][0],openGLModel.getBoundingBox()[0][1],openGLModel.getBoundingBox()[0][2],1.0f};
        float[] coord2 = new float[] {openGLModel.getBoundingBox()[0][0],openGLModel.getBoundingBox()[0][1],openGLModel.getBoundingBox()[1][2],1.0f};
        float[] coord3= new float[] {openGLModel.getBoundingBox()[0][0],openGLModel.getBoundingBox()[1][1],openGLModel.getBoundingBox()[0][2],1.0f};
        float[] coord4 = new float[] {openGLModel.getBoundingBox()[0][0],openGLModel.getBoundingBox()[1][1],openGLModel.getBoundingBox()[1][2],1.0f};

        float[] coord5 = new float[] {openGLModel.getBoundingBox()[1][0],openGLModel.getBoundingBox()[0][1],openGLModel.getBoundingBox()[0][2],1.0f};
        float[] coord6= new float[] {openGLModel.getBoundingBox()[1][0],openGLModel.getBoundingBox()[0][1],openGLModel.getBoundingBox()[1][2],1.0f};
        float[] coord7 = new float[] {openGLModel.getBoundingBox()[1][0],openGLModel.getBoundingBox()[1][1],openGLModel.getBoundingBox()[0][2],1.0f};
        float[] coord8 = new float[] {openGLModel.getBoundingBox()[1][0],openGLModel.getBoundingBox()[1][1],openGLModel.getBoundingBox()[1][2],1.0f};

        for (int i = 0; i < arTargets.size(); i++) {
            ARTarget target = arTargets.get(i);

            // only a target drawn now, in range, can be hit
            if (target.isRendered() && userLocation != null && checkDistance(target)) {
                float[] matrix = target.getTransformationMatrix();
                float minX= 0;
                float maxX = 0;
                float minY = 0;
                float maxY = 0;
                float minZ = 0;
                float maxZ = 0;

                float[] newCoord1 = multiplyMatrixVector(matrix, coord1);
                float[] newCoord2 = multiplyMatrixVector(matrix, coord2);
                float[] newCoord3 = multiplyMatrixVector(matrix, coord3);
                float[] newCoord4 = multiplyMatrixVector(matrix, coord4);
                float[] newCoord5 = multiplyMatrixVector(matrix, coord5);
                float[] newCoord6 = multiplyMatrixVector(matrix, coord6);
                float[] newCoord7 = multiplyMatrixVector(matrix, coord7);
                float[] newCoord8 = multiplyMatrixVector(matrix, coord8);

                // The bounds start from the first corner.
                minX = newCoord1[0];
                maxX = newCoord1[0];

                minY = newCoord1[1];
                maxY = newCoord1[1];

                minZ = newCoord1[2];
                maxZ = newCoord1[2];

                minX = newCoord2[0] < minX ? newCoord2[0] : minX;
                maxX = newCoord2[0] > maxX ? newCoord2[0] : maxX;
                minY = newCoord2[1] < minY ? newCoord2[1] : minY;
                maxY = newCoord2[1] > maxY ? newCoord2[1] : maxY;
                minZ = newCoord2[2] < minZ ? newCoord2[2] : minZ;
                maxZ = newCoord2[2] > maxZ ? newCoord2[2] : maxZ;

                minX = newCoord3[0] < minX ? newCoord3[0] : minX;
                maxX = newCoord3[0] > maxX ? newCoord3[0] : maxX;
                minY = newCoord3[1] < minY ? newCoord3[1] : minY;
                maxY = newCoord3[1] > maxY ? newCoord3[1] : maxY;
                minZ = newCoord3[2] < minZ ? newCoord3[2] : minZ;
                maxZ = newCoord3[2] > maxZ ? newCoord3[2] : maxZ;

                minX = newCoord4[0] < minX ? newCoord4[0] : minX;
                maxX = newCoord4[0] > maxX ? newCoord4[0] : maxX;
                minY = newCoord4[1] < minY ? newCoord4[1] : minY;
                maxY = newCoord4[1] > maxY ? newCoord4[1] : maxY;
                minZ = newCoord4[2] < minZ ? newCoord4[2] : minZ;
                maxZ = newCoord4[2] > maxZ ? newCoord4[2] : maxZ;

                minX = newCoord5[0] < minX ? newCoord5[0] : minX;
                maxX = newCoord5[0] > maxX ? newCoord5[0] : maxX;
                minY = newCoord5[1] < minY ? newCoord5[1] : minY;
                maxY = newCoord5[1] > maxY ? newCoord5[1] : maxY;
                minZ = newCoord5[2] < minZ ? newCoord5[2] : minZ;
                maxZ = newCoord5[2] > maxZ ? newCoord5[2] : maxZ;

                minX = newCoord6[0] < minX ? newCoord6[0] : minX;
                maxX = newCoord6[0] > maxX ? newCoord6[0] : maxX;
                minY = newCoord6[1] < minY ? newCoord6[1] : minY;
                maxY = newCoord6[1] > maxY ? newCoord6[1] : maxY;
                minZ = newCoord6[2] < minZ ? newCoord6[2] : minZ;
                maxZ = newCoord6[2] > maxZ ? newCoord6[2] : maxZ;

                minX = newCoord7[0] < minX ? newCoord7[0] : minX;
                maxX = newCoord7[0] > maxX ? newCoord7[0] : maxX;
                minY = newCoord7[1] < minY ? newCoord7[1] : minY;
                maxY = newCoord7[1] > maxY ? newCoord7[1] : maxY;
                minZ = newCoord7[2] < minZ ? newCoord7[2] : minZ;
                maxZ = newCoord7[2] > maxZ ? newCoord7[2] : maxZ;

                minX = newCoord8[0] < minX ? newCoord8[0] : minX;
                maxX = newCoord8[0] > maxX ? newCoord8[0] : maxX;
                minY = newCoord8[1] < minY ? newCoord8[1] : minY;
                maxY = newCoord8[1] > maxY ? newCoord8[1] : maxY;
                minZ = newCoord8[2] < minZ ? newCoord8[2] : minZ;
                maxZ = newCoord8[2] > maxZ ? newCoord8[2] : maxZ;

                // The first rendered target whose box contains the point wins, and later targets
                // are not tested. clickListener must be set before any hit.
                if( (newCoords[0] >= minX && newCoords[0] <= maxX)
                        && (newCoords[1] >= minY && newCoords[1] <= maxY)
                        && (newCoords[2] >= minZ && newCoords[2] <= maxZ)){

                    //clicked -> call listener
                    clickListener.onTargetClicked(target.getTargetId());
                    return;
                }
            }
        }
    }

    private float[] multiplyMatrixVector(float[] mat, float[] vec){
        float[] newVec = new float[4];
        newVec[0] = 0f;
        newVec[1] = 0f;
        newVec[2] = 0f;
        newVec[3] = 1f;
        // Any matrix or vector that is too short yields (0,0,0,1) instead of a product.
        if(mat.length <= vec.length){
            return newVec;
        }

        if(vec.length < 4){
            return newVec;
        }

        // This is a column-major product, matching android.opengl.Matrix layout: mat[12..14] hold
        // the translation.
        newVec[0] = mat[0]*vec[0] + mat[4]*vec[1] + mat[8]*vec[2] + mat[12]*vec[3];
        newVec[1] = mat[1]*vec[0] + mat[5]*vec[1] + mat[9]*vec[2] + mat[13]*vec[3];
        newVec[2] = mat[2]*vec[0] + mat[6]*vec[1] + mat[10]*vec[2] + mat[14]*vec[3];
        newVec[3] = mat[3]*vec[0] + mat[7]*vec[1] + mat[11]*vec[2] + mat[15]*vec[3];
        return newVec;
    }

    public void setArTargets(List<ARTarget> arTargets) {
        this.arTargets = arTargets;
    }

    /**
     * Location.distanceTo returns metres. A target with no location is never drawn.
     */
    private boolean checkDistance(ARTarget arTarget){
        if(arTarget.getLocation() == null){
            return false;
        }

        double distance = userLocation.distanceTo(arTarget.getLocation());

        // A target not yet collected is drawn within 70 m; the 50 m radius is that of a collected
        // one, which is not drawn.
        if(arTarget.isRendered()){
            return distance < 70;
        }
        else return distance < 50;
    }

    public void setClickListener(OpenGLModelClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setOpenGlModelLoadedListener(ARGamingSurfaceView.OnOpenGlModelLoaded listener){
        this.loadedListener = listener;
    }
}
