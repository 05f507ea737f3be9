/*
 * Builds, once in the constructor, one flat triangle list for a marker: a filled disc of the given
 * radius around (0, centerY) and a rounded, bordered label box of fixed size around x = 0 between
 * y = -0.18 and y = -0.105. Positions and matching per-vertex RGBA colours are laid out in the
 * same vertex order and copied into direct float buffers, and a two-shader GLES 2.0 program is
 * linked. draw then binds both buffers and the caller's MVP matrix and issues a single
 * GL_TRIANGLES call. The constructor makes GL calls, so it and draw need a current GLES 2.0
 * context on the calling thread. Geometry and colours are fixed after construction; later changes
 * to the arrays or colour fields are not seen by draw.
 */
package de.zennenix.area.AREAOpenGL;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Class that represents a point of interest to be rendered on the screen.
 */
public class POI {

    /**
     * 4x4 matrix in the column-major float[16] layout used by android.opengl.Matrix, set to
     * identity in the constructor; draw does not read it and applies only the matrix passed to it.
     */
    public float[] mTranslationMatrix;

    /**
     * Stored only; the vertices are always built around x = 0 whatever this value is.
     */
    public float startX;
    /**
     * Also the disc radius used when the circle vertices are generated; changing it later does not
     * resize the already built buffer.
     */
    public float radius;

    public float moveXonTouchEvent;
    public float moveYonTouchEvent;

    public boolean colorHasAlreadyChanged;
    /**
     * RGBA, each 0..1; copied into the colour buffer for the inner label parts during construction
     * only, as labelBorderColor is for the border parts.
     */
    float[] labelColor;
    float[] labelBorderColor;
    /**
     * Corner radius of the label box; each corner is a quarter circle of roundedEdgeSegments
     * triangles.
     */
    private float roundedEdgeRadius;
    private int roundedEdgeSegments;
    /**
     * The label half-width is five times this, 0.115.
     */
    private float widthPerLetter;
    /**
     * The box top sits at y = -(labelHeight + 0.005) and its bottom at -(labelHeight + 0.08), so
     * -0.105 and -0.18.
     */
    private float labelHeight;
    /**
     * Inset between the border pieces and the inner fill pieces, applied both horizontally and
     * vertically.
     */
    private float labelBorderWidth;

    private FloatBuffer vertexBuffer;
    /**
     * Vertex positions, three floats per vertex and three vertices per triangle, in this order:
     * disc, four rectangles, outer corner fans, inner corner fans; the colour array must follow
     * exactly the same order.
     */
    float[] circleCoords;
    /**
     * The size formulas below also use this as the vertices-per-triangle count, so changing it
     * would break them.
     */
    static final int COORDS_PER_VERTEX = 3;
    /**
     * Number of vertices handed to glDrawArrays.
     */
    private int vertexCount;
    /**
     * Byte distance between vertices: 3 floats of 4 bytes = 12.
     */
    private int vertexStride;

    private FloatBuffer colorBuffer;
    /**
     * Per-vertex RGBA, four floats per vertex, parallel to circleCoords.
     */
    float[] color;

    /**
     * GL handle of the linked program; valid only in the GL context that created it.
     */
    private final int mProgram;
    /**
     * Transforms each vertex by uMVPMatrix and forwards its colour to the fragment stage through a
     * varying.
     */
    private final String vertexShaderCode =
        "" +
        "uniform mat4 uMVPMatrix;" +
        "attribute vec4 vPosition;" +
        "attribute vec4 vColor;" +
        "varying vec4 vecColor;" +
        "void main() {" +
        "   vecColor = vColor;" +
        "   gl_Position = uMVPMatrix * vPosition;" +
        "}";
    /**
     * Writes the interpolated colour; all three vertices of every triangle share one colour, so
     * each triangle comes out flat.
     */
    private final String fragmentShaderCode =
        "" +
        "precision mediump float;" +
        "varying vec4 vecColor;" +
        "void main() {" +
        "   gl_FragColor = vecColor;" +
        "}";
    /**
     * Attribute and uniform locations, looked up again on every draw call; the names there must
     * match the shader strings above.
     */
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;

    /**
     * Requires segments > 0 and a poiColor with at least four entries (RGBA).
     */
    public POI(float startX, float centerY, float radius, int segments, float[] poiColor) {
        mTranslationMatrix = new float[16];
        labelColor = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
        labelBorderColor = new float[]{0.0f, 0.0f, 0.0f, 1.0f};

        roundedEdgeRadius = 0.02f;
        // Twelve triangles per quarter circle; the array sizes below are derived from this field.
        roundedEdgeSegments = 12;

        widthPerLetter = 0.023f;
        labelHeight = 0.1f;
        labelBorderWidth = 0.006f;

        colorHasAlreadyChanged = false;

        this.radius = radius;
        this.startX = startX;
        this.moveXonTouchEvent = 0.0f;
        this.moveYonTouchEvent = 0.0f;

        Matrix.setIdentityM(mTranslationMatrix, 0);

        // Set circle coordinants (2D)
        double theta = 2 * 3.1415926 / (float)segments;
        // Rotating (x, y) by theta without a sin per step: adding the tangent-scaled cross term
        // and then multiplying by cos gives x cos - y sin and x sin + y cos. With segments = 6,
        // theta = 60 deg, tan ≈ 1.732, cos = 0.5: (r, 0) becomes (r, 1.732r), then (0.5r, 0.866r).
        double tangetialFactor = Math.tan(theta); // Get the tangential factor
        double radialFactor = Math.cos(theta); // Get the radial factor
        float x = radius;
        float y = 0.0f;
        int index = 0;
        // Size: segments * 9 floats for the disc, 24 vertices * 3 = 72 for four rectangles, and 2
        // passes * 48 corner triangles * 9 = 864 for the corners; with segments = 32 that is 288 +
        // 72 + 864 = 1224 floats, 408 vertices.
        circleCoords = new float[segments * COORDS_PER_VERTEX * COORDS_PER_VERTEX + 24 * 3 + roundedEdgeSegments * 8 * COORDS_PER_VERTEX * COORDS_PER_VERTEX];

        // Each step emits one triangle: current rim point, centre, next rim point; the rotation
        // carries over, so the last rim point of one step is the first of the next.
        for (int i = 0; i < segments; i++) {
            circleCoords[index++] = x; // x
            circleCoords[index++] = centerY + y; // y
            circleCoords[index++] = 0.0f; // z

            // center of the circle
            circleCoords[index++] = 0.0f;
            circleCoords[index++] = centerY;
            circleCoords[index++] = 0.0f;

            // get the next point on the circle
            double tempX = x;
            x -= tangetialFactor * y;
            y += tangetialFactor * tempX;

            x *= radialFactor;
            y *= radialFactor;

            circleCoords[index++] = x; // x
            circleCoords[index++] = centerY + y; // y
            circleCoords[index++] = 0.0f; // z
        }

        // Half-width of the label box, fixed for five letters: 5 * 0.023 = 0.115.
        float currentWidth = (float)(5.0 * widthPerLetter);
        float currentBorderWidth = 0.0f;

        // Two rectangles, two triangles each, spanning the box width minus the corners (x =
        // ±0.095): the first covers the full height -0.18..-0.105 and becomes border, the second
        // is shrunk by 0.006 at top and bottom to -0.174..-0.111 and becomes label fill.
        for (int i = 0; i < 2; i++) {
            // border-rectangle, narrowed by the rounded edges
            circleCoords[index++] = -(currentWidth - roundedEdgeRadius);
            circleCoords[index++] = -(labelHeight + 0.08f - currentBorderWidth);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = -(currentWidth - roundedEdgeRadius);
            circleCoords[index++] = -(labelHeight + 0.005f + currentBorderWidth);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = currentWidth - roundedEdgeRadius;
            circleCoords[index++] = -(labelHeight + 0.005f + currentBorderWidth);
            circleCoords[index++] = 0.0f; // z


            circleCoords[index++] = -(currentWidth - roundedEdgeRadius);
            circleCoords[index++] = -(labelHeight + 0.08f - currentBorderWidth);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = currentWidth - roundedEdgeRadius;
            circleCoords[index++] = -(0.005f + labelHeight + currentBorderWidth);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = currentWidth - roundedEdgeRadius;
            circleCoords[index++] = -(labelHeight + 0.08f - currentBorderWidth);
            circleCoords[index++] = 0.0f; // z

            currentBorderWidth += labelBorderWidth;
        }

        float currentInset = 0.0f;

        // Two more rectangles spanning the height minus the corners (-0.16..-0.125): the first is
        // full width ±0.115 for the border, the second is inset by 0.006 to ±0.109 for the fill.
        for (int i = 0; i < 2; i++) {
            // border-rectangle, lowered by the rounded edges
            float halfWidth = currentWidth - currentInset;

            circleCoords[index++] = -halfWidth;
            circleCoords[index++] = -(labelHeight + 0.08f - roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = -halfWidth;
            circleCoords[index++] = -(labelHeight + 0.005f + roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = halfWidth;
            circleCoords[index++] = -(labelHeight + 0.005f + roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z


            circleCoords[index++] = -halfWidth;
            circleCoords[index++] = -(labelHeight + 0.08f - roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = halfWidth;
            circleCoords[index++] = -(labelHeight + 0.005f + roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z

            circleCoords[index++] = halfWidth;
            circleCoords[index++] = -(labelHeight + 0.08f - roundedEdgeRadius);
            circleCoords[index++] = 0.0f; // z

            // Assigned, not added, so the second pass is inset by exactly one border width.
            currentInset = labelBorderWidth;
        }

        // rounded edges
        theta = 2 * 3.1415926 / (float)(4 * roundedEdgeSegments);
        // A full turn split into 4 * 12 = 48 steps of 7.5 degrees, so every 12 steps finish one
        // quarter circle, one per box corner.
        tangetialFactor = Math.tan(theta); // Get the tangential factor
        radialFactor = Math.cos(theta); // Get the radial factor
        x = roundedEdgeRadius;
        y = 0.0f;
        currentBorderWidth = 0.0f;

        // Pass one builds the outer corners in border colour around centres inset by the corner
        // radius; pass two, with currentBorderWidth = -0.006, moves the centres a further 0.006
        // inward on both axes at the same radius, giving the fill corners.
        for (int i = 0; i < 2; i++) {
            // rounded edges
            float middleX = currentWidth - (roundedEdgeRadius - currentBorderWidth);
            float middleY = labelHeight + 0.08f - (roundedEdgeRadius - currentBorderWidth);
            // The angle keeps running across all 48 steps while the centre jumps at steps 12, 24
            // and 36: 0-90 deg around the bottom-right centre, 90-180 bottom-left, 180-270
            // top-left, 270-360 top-right, so each arc lands in its own corner.
            for (int j = 0; j < 4 * roundedEdgeSegments; j++) {
                if (j == roundedEdgeSegments) {
                    middleX = -currentWidth + (roundedEdgeRadius - currentBorderWidth);
                    middleY = labelHeight + 0.08f - (roundedEdgeRadius - currentBorderWidth);
                }
                if (j == 2 * roundedEdgeSegments) {
                    middleX = -currentWidth + (roundedEdgeRadius - currentBorderWidth);
                    middleY = labelHeight + 0.005f + (roundedEdgeRadius - currentBorderWidth);
                }
                if (j == 3 * roundedEdgeSegments) {
                    middleX = currentWidth - (roundedEdgeRadius - currentBorderWidth);
                    middleY = labelHeight + 0.005f + (roundedEdgeRadius - currentBorderWidth);
                }

                circleCoords[index++] = middleX + x; // x
                // middleY is kept positive and negated together with the arc offset, so a larger
                // middleY + y lies further down the negative y axis.
                circleCoords[index++] = -(middleY + y); // y
                circleCoords[index++] = 0.0f; // z

                // center of the rounded edge
                circleCoords[index++] = middleX;
                circleCoords[index++] = -middleY;
                circleCoords[index++] = 0.0f;

                // get the next point on the circle
                double tempX = x;
                x -= tangetialFactor * y;
                y += tangetialFactor * tempX;

                x *= radialFactor;
                y *= radialFactor;

                circleCoords[index++] = middleX + x; // x
                circleCoords[index++] = -(middleY + y); // y
                circleCoords[index++] = 0.0f; // z
            }

            // Resets the rim point to angle 0 for the second pass, so the second pass does not
            // start from the point the first one ended on.
            x = roundedEdgeRadius;
            y = 0.0f;
            currentBorderWidth = -labelBorderWidth;
        }


        // Derived from the array length, so it stays in step with the size formula above; any
        // added geometry must grow that formula and the colour array together.
        vertexCount = circleCoords.length / COORDS_PER_VERTEX;
        vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

        // Direct buffer in native byte order so GL can read the floats from native memory as they
        // are; position(0) makes the pointer start at the first vertex.
        ByteBuffer bb = ByteBuffer.allocateDirect(circleCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(circleCoords);
        vertexBuffer.position(0);



        // colors for the vertices
        color = new float[roundedEdgeSegments * 4 * COORDS_PER_VERTEX * 4 * 2 + segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4];

        // fill the circle with the color of the current POI
        for(int i = 0; i < segments * COORDS_PER_VERTEX * 4; i += 4) {
            // The circle takes segments * 3 vertices, all with the same RGBA, so i steps by 4
            // through segments * 12 floats.
            color[i + 0] = poiColor[0];
            color[i + 1] = poiColor[1];
            color[i + 2] = poiColor[2];
            color[i + 3] = poiColor[3];
        }

        // border-rectangle
        index = segments * COORDS_PER_VERTEX * 4;

        // The order border, fill, border, fill matches the rectangle order in circleCoords, so
        // each fill rectangle is drawn after the border rectangle it lies inside.
        for (int i = 0; i < 4; i++) { // border and label color alternate for the four rectangles
            for (int j = 0; j < 6; j++) {
                if (i % 2 == 0) {
                    color[index++] = labelBorderColor[0];
                    color[index++] = labelBorderColor[1];
                    color[index++] = labelBorderColor[2];
                    color[index++] = labelBorderColor[3];
                } else {
                    color[index++] = labelColor[0];
                    color[index++] = labelColor[1];
                    color[index++] = labelColor[2];
                    color[index++] = labelColor[3];
                }
            }
        }

        // rounded edges
        for (int i = 0; i < 2; i++) { // (border / inner) x (circle 1 / circle 2 / circle 3 / circle 4)
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < roundedEdgeSegments; k++) {
                    if (i == 0) { // border
                        // Offset = circle floats + 96 rectangle floats, then 12 floats (three
                        // vertices * RGBA) per corner triangle; triangle i*48 + j*12 + k matches
                        // pass i, quarter j, step k of the corner geometry. With segments = 32, i
                        // = 1, j = 0, k = 0: 384 + 96 + 48 * 12 = 1056.
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                            + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                        ] = labelBorderColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 1] = labelBorderColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 2] = labelBorderColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 3] = labelBorderColor[3];

                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 4] = labelBorderColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 5] = labelBorderColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 6] = labelBorderColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 7] = labelBorderColor[3];

                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 8] = labelBorderColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 9] = labelBorderColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 10] = labelBorderColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 11] = labelBorderColor[3];
                    } else { // inner points
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 0] = labelColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 1] = labelColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 2] = labelColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 3] = labelColor[3];

                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 4] = labelColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 5] = labelColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 6] = labelColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 7] = labelColor[3];

                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 8] = labelColor[0];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 9] = labelColor[1];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 10] = labelColor[2];
                        color[segments * COORDS_PER_VERTEX * 4 + 4 * 6 * 4
                              + (i * roundedEdgeSegments * 4 + j * roundedEdgeSegments + k) * COORDS_PER_VERTEX * 4
                              + 11] = labelColor[3];
                    }
                }
            }
        }

        // Same direct, native-order copy as the vertex buffer; the colour data is fixed from here
        // on.
        bb = ByteBuffer.allocateDirect(color.length * 4);
        bb.order(ByteOrder.nativeOrder());

        colorBuffer = bb.asFloatBuffer();
        colorBuffer.put(color);
        colorBuffer.position(0);

        // prepare shaders and OpenGL program
        int vertexShader = MyGLRenderer.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        // The shader handles returned by MyGLRenderer.loadShader are attached and linked below;
        // these GL calls need a current GLES 2.0 context on the constructing thread.
        int fragmentShader = MyGLRenderer.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        mProgram = GLES20.glCreateProgram();             // create empty OpenGL ES Program
        GLES20.glAttachShader(mProgram, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(mProgram, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(mProgram);                  // creates OpenGL ES program executables
    }

    /**
     * Encapsulates the OpenGL ES instructions for drawing this POI.
     *
     * @param mvpMatrix - The Model View Project matrix in which to draw this shape.
     */
    public void draw(float[] mvpMatrix) {
        // Add program to OpenGL environment
        GLES20.glUseProgram(mProgram);
        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Enable a handle to the POI vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the POI coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
        GLES20.GL_FLOAT, false,
            vertexStride, vertexBuffer);

        // get handle to vertex shader's vColor member
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "vColor");

        // Enable a handle to the POI colors
        GLES20.glEnableVertexAttribArray(mColorHandle);

        // Set the color for the POI
        GLES20.glVertexAttribPointer(mColorHandle, 4,
                GLES20.GL_FLOAT, false,
                0, colorBuffer);

        // get handle to shape's transformation matrix
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);

        // Draw the POI
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }
}
