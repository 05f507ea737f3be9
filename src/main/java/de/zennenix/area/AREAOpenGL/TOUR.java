/*
 * Turns a trail's start location and points of interest into a ribbon of triangles, drawn with
 * OpenGL ES 2.0 around the first point. The constructor converts positions to local coordinates,
 * thins them into up to six nested detail levels and picks a level from the user's distance. It
 * then builds the shader program, lets identifyTOUR fill pathStructure and lets createTOUR turn it
 * into the vertex and colour buffers that draw uses. Each vertex is stored twice, once lowered as
 * a dark shadow. checkForUpdate steps the level after large moves and replaces pathStructure;
 * createTOUR must run again before draw shows the change.
 */
package de.zennenix.area.AREAOpenGL;

import android.graphics.Color;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.Matrix;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREASettings.AREAVariables;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * TOUR Class implements the visualisation of Trails in AR
 *
 */
public class TOUR {

    //Vockabulary for defining the complexity of the TOUR
    private enum complexity{
        /**
         * Detail levels. Each TOP value caps the number of kept interior trail points (50 down to
         * 5), and identifyTOUR maps it to complexityLvl slots 1 to 6, with ALLE mapped to slot 0.
         */
        ALLE,
        TOP50,
        TOP40,
        TOP30,
        TOP20,
        TOP10,
        TOP5
    }

    ////////////////////////////////////////
    ////////////////////////////////////////
    ///////////////////global Attributes//////////////////////////////
    ////////////////////////////////////////
    ////////////////////////////////////////

    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "attribute vec4 vColor;" +
                    "varying vec4 vecColor;" +
                    "void main() {" +
                    "   vecColor = vColor;" +
                    "   gl_Position = uMVPMatrix * vPosition;" +
                    "}";

    /**
     * Writes the colour interpolated from the vertex shader unchanged, so the alpha of 0.3 set in
     * createTOUR reaches the output as it is.
     */
    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "varying vec4 vecColor;" +
                    "void main() {" +
                    "   gl_FragColor = vecColor;" +
                    "}";

    //handles
    private int mProgram;
    /**
     * Looked up again on every draw call, so these fields only hold the result of the last lookup.
     */
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;
    //Buffers für OpenGL
    private FloatBuffer vertexBuffer;
    /**
     * Four floats (RGBA) per vertex, in the same vertex order as vertexBuffer: shadow vertices
     * first, line vertices second.
     */
    private FloatBuffer colorBuffer;
    // number of coordinates per vertex in this array
    static final int COORDS_PER_VERTEX = 3;
    /**
     * Counts shadow and line vertices together, so it is twice the number of ribbon vertices built
     * in createTOUR.
     */
    private int vertexCount;
    /**
     * Twelve bytes: three floats of four bytes each per vertex.
     */
    private int vertexStride;
    public float[] mTranslationMatrix = new float[16];

    //Farben
    float[] color; //für gerenderte Vierecke
    /**
     * RGB of the trail scaled to 0..1 in the constructor; createTOUR copies it into the line half
     * of the colour data.
     */
    float[] trailColor; //wird aus AREATrail.getTrailColor() geholt

    //Koordinaten der Vierecke, die die TOUR repräsentieren
    float[] tourCoords;

    //Boundingbox der repräsentierten TOUR
    public float middleX=0;
    public float middleY=0;
    public float middleZ=0;

    /**
     * Extent of the final ribbon vertices, with the middle fields as its centre. All six start at
     * 0, so the box always contains the origin.
     */
    float maxX;
    float minX;
    float maxY;
    float minY;
    float maxZ;
    float minZ;

    //bezeichnet den ersten vom Nutzer erfassten GPS Wert
    public Location initialUserGPS;
    /**
     * Set in the constructor to the first path entry, the trail location as longitude, latitude
     * and altitude. It is the origin of the local frame in totalPath.
     */
    public double[] startPointGPS =new double[3];
    private double start[] = new double[3];
    private double end[] = new double[3];

    //erstellt Transladierte Route
    private LinkedList<double[]> path;

    //Beschreibt die Gerade sichtbare Strecke
    float visibleStep = 1;
    /**
     * Dash pattern along the ribbon side in local units: visibleStep drawn, then an invisibleStep
     * gap, repeating. shadowDistance lowers the shadow copy in y.
     */
    float invisibleStep = 0.1f;
    float shadowDistance = 0.03f;

    //Summe der Verschiebungsdistanz
    private float translationSum;
    /**
     * translationSum is the baseline since the last level change; lastTranslationSum is the value
     * from an earlier checkForUpdate call, used to test the direction and size of each step.
     */
    private float lastTranslationSum;
    //Checkt, ob die erste Verschiebungsmatrix
    private boolean firstTranslation;

    //gibt Anzahl an Trail Pins auf der Strecke an
    private int abstractToPinCount=20;
    //Boundingbox der abstracten Strecke
    private float[][] boundingBox = new float[2][3];
    //Boundingbox der gejointen Strecke
    private float boundingBoxGPS[][] = new float[2][3];

    //Enthält alle Wendepunkte der gejointen Strecke
    private List<float[]> pathStructure = new ArrayList<>();
    //Enthält die übersetzen Koordinaten des AREATrails
    private List<float[]> totalPath = new ArrayList<>();

    //Beinhaltet die Abstraktionslevel
    private int[][] complexityLvl = new int[7][];
    //Definiert die Komplexität des Trails
    public complexity currentComplexity = complexity.TOP50;
    //Definiert die Anzahl an Punkten pro Komplexitätslevel
    private int[] complexitySteps = {50, 40, 30, 20, 10, 5};
    //Definiert, ab welcher Position, der Nutzer in Bezug auf den Trail erkannt wird
    private int[] distanceSteps = {100, 200, 300, 400, 500};

    //////////////////////////////////
    /////////////////////////////////
    //initiates shaders and instantiates Trail with pins to approximate
    /////////////////////////////////
    /////////////////////////////////

    /**
     * Constructor sets shader programs and approximates the TrailPins to a smaller set
     * @param trail trail to be rendered
     */
    public TOUR(AREATrail trail){
        // Color.red and the like return 0 to 255, scaled here to 0..1 for the shader; for example
        // 128 becomes about 0.502.
        float red = (float)(Color.red(trail.getTrailColor()) / 255.0);
        float green = (float)(Color.green(trail.getTrailColor()) / 255.0);
        float blue = (float)(Color.blue(trail.getTrailColor()) / 255.0);

        //Instantiate Trailcolor transmitted by AREATrail Object
        trailColor = new float[3];
        trailColor[0]=red;
        trailColor[1]=green;
        trailColor[2]=blue;

        // The local box starts as the single point at the origin, which is where the first trail
        // point lands in totalPath.
        boundingBox[0] = new float[]{0.0f, 0.0f, 0.0f};
        boundingBox[1] = new float[]{0.0f, 0.0f, 0.0f};
        path = new LinkedList<>();

        //Fülle Linked List mit KoordinatenInformationen der Wegpunkte
        List<AREAPointOfInterest> pinList = trail.getPois();
        //Initialize the path with the Trail Location, the first point is added by default
        Location firstLocation = trail.getLocation();
        // Every path entry is stored as longitude, latitude, altitude, the index order that
        // calcDistance and calcNorthDegree read.
        double lastLocationX = firstLocation.getLongitude();
        double lastLocationY = firstLocation.getLatitude();
        double lastLocationZ = firstLocation.getAltitude();
        // Both corners start at the first point; index 0 holds the minimum and index 1 the maximum
        // per axis.
        boundingBoxGPS[0] = new float[]{
                (float)lastLocationX, (float)lastLocationY, (float)lastLocationZ};
        boundingBoxGPS[1] = new float[]{
                (float)lastLocationX, (float)lastLocationY, (float)lastLocationZ};
        path.add(new double[]{lastLocationX,lastLocationY,lastLocationZ});

        // POIs follow the trail location in list order, and that order becomes the drawing order
        // of the ribbon.
        for (int i = 0; i < pinList.size(); i++) {
            Location currentLocation = pinList.get(i).getLocation();
            double currentX = currentLocation.getLongitude();
            double currentY = currentLocation.getLatitude();
            double currentZ = currentLocation.getAltitude();

            //Bestimme Bounding Box
            if(currentX<boundingBoxGPS[0][0]) boundingBoxGPS[0][0]=(float)currentX;
            else if(currentX>boundingBoxGPS[1][0]) boundingBoxGPS[1][0]=(float)currentX;
            // Since a minimum never exceeds its maximum, a value below the minimum cannot also lie
            // above the maximum, so one branch per axis is enough.
            if(currentY<boundingBoxGPS[0][1]) boundingBoxGPS[0][1]=(float)currentY;
            else if(currentY>boundingBoxGPS[1][1]) boundingBoxGPS[1][1]=(float)currentY;
            if(currentZ<boundingBoxGPS[0][2]) boundingBoxGPS[0][2]=(float)currentZ;
            else if(currentZ>boundingBoxGPS[1][2]) boundingBoxGPS[1][2]=(float)currentZ;

            path.add(new double[]{currentX, currentY, currentZ});
        }
        //Instantiate Identity Translation Matrix
        Matrix.setIdentityM(mTranslationMatrix, 0);

        // Für jeden Wendepunkt initiiere Kalkulation
        startPointGPS =  path.get(0);
        double diffDegree;
        double distance;
        double differenceZ;
        double xDiffTrueSize;
        double yDiffTrueSize;

        //Initiiere die Berechnung der Transformation der PunktWolken in 2D Position
        totalPath = new ArrayList<>();
        // The first point is the origin; every later point is placed relative to it, not relative
        // to its predecessor.
        totalPath.add(new float[]{0,0,0});
        // Keeps this value if no point extends the local box, for example when the trail has no
        // POIs, and that then selects TOP5 below.
        double shortestDistance = 99999.0;
        Location boundingLocation;
        float currentPoint[];
        for(int j=1; j < path.size(); j++){
            // Bearing (radians, 0 for north, positive towards east) and great-circle distance from
            // the first point act as polar coordinates around it.
            diffDegree = calcNorthDegree(path.get(0),path.get(j)); //diff to 0 in rad
            distance = calcDistance(path.get(0), path.get(j));

            // One local unit stands for three metres, used for horizontal distance and for the
            // altitude difference alike.
            distance /= 3;
            xDiffTrueSize = distance * Math.cos(diffDegree); //diff to 0
            yDiffTrueSize = distance * Math.sin(diffDegree); //diff to 0
            differenceZ = path.get(j)[2] - path.get(0)[2]; //diff to 0 in m

            // Axes: x is minus the east offset, y the height and z the north offset. Example: a
            // pin 300 m due north at equal altitude has bearing 0 and scaled distance 100, giving
            // (0, 0, 100); 300 m due east gives bearing π/2 and roughly (-100, 0, 0).
            currentPoint = new float[]{(-1) * (float)yDiffTrueSize, (float)differenceZ/3, (float) xDiffTrueSize};
            totalPath.add(currentPoint);

            //Bestimme Bounding Box Größe
            if(setBoundingBox(currentPoint)){
                // The user's distance in metres (Location.distanceTo) is measured only to points
                // that push the local box outward, so points inside the box found so far are
                // skipped. The smallest of these distances picks the starting level.
                boundingLocation =new Location("BB");
                boundingLocation.setLongitude(path.get(j)[0]);
                boundingLocation.setLatitude(path.get(j)[1]);
                boundingLocation.setAltitude(path.get(j)[2]);

                shortestDistance = Math.min(shortestDistance,
                        AREAVariables.currentLocation.distanceTo(boundingLocation));
            }
        }

        //initialisiere Komplexitätsalgorithmus
        abstractTrail();

        // Thresholds in metres: up to 100 m gives TOP50, up to 200 m TOP40, and so on, with
        // anything beyond 500 m giving TOP5. Example: a nearest measured point 250 m away selects
        // TOP30.
        if(shortestDistance<=distanceSteps[0]) currentComplexity = complexity.TOP50;
        else if(shortestDistance<=distanceSteps[1]) currentComplexity = complexity.TOP40;
        else if(shortestDistance<=distanceSteps[2]) currentComplexity = complexity.TOP30;
        else if(shortestDistance<=distanceSteps[3]) currentComplexity = complexity.TOP20;
        else if(shortestDistance<=distanceSteps[4]) currentComplexity = complexity.TOP10;
        else currentComplexity = complexity.TOP5;

        // prepare shaders and OpenGL program
        int vertexShader = MyGLRenderer.loadShader(
                GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = MyGLRenderer.loadShader(
                GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        // Both shaders are linked into one program; draw looks up attribute and uniform locations
        // by the names used in the shader strings, so renaming one means changing both.
        mProgram = GLES20.glCreateProgram();             //create empty program
        GLES20.glAttachShader(mProgram, vertexShader);   //add  vertex shader
        GLES20.glAttachShader(mProgram, fragmentShader); //add  fragment shader
        GLES20.glLinkProgram(mProgram);                  //create OpenGL program

        // The geographic list is not needed after this; totalPath keeps the local coordinates, and
        // startPointGPS still references the first entry's array.
        path.clear();
        //Trail wurde bis zu diesem Punkt approximiert

        pathStructure = identifyTOUR();
        // createTOUR reads pathStructure, so identifyTOUR has to run first; together they leave
        // vertexBuffer and colorBuffer filled for draw.
        createTOUR();
    }

    ////////////////////////////////////////
    ////////////////////////////////////////
    //createTOUR() creates a tour between the points after approximation
    ////////////////////////////////////////
    ////////////////////////////////////////

    /**
     * creates edges by calculating geometric informations of the bounding box
     */
    public void createTOUR(){
        // Resets the flag so the next checkForUpdate call takes a new baseline. Builds a ribbon
        // two local units wide along pathStructure in three passes: corner points grouped in fours
        // (one quad per segment), then triangles for the quads and for the joins at turns, then
        // doubled shadow and line vertices with matching colours in direct buffers.
        firstTranslation = true;
        // With no points nothing is built and the buffers stay as they were.
        if(pathStructure.size()==0) return;
        float[] vCenter;
        float[] vCenter1;
        float[] vCenter2;
        float[] vCenter3;
        double diffZ;
        //BoundingBox Corner Vector
        List<float[]> bbCornerVector = new ArrayList<>();
        float initialCornerVector[] = pathStructure.get(0);
        float currentCornerVector[];
        float currentCornerVector1[];
        float currentCornerVector2[];
        float currentCornerVector3[];
        float nextCornerVector[];

        //Berechne die Projektschnittpunkte der einzelnen Richtungswinkel auf die Bounding Box Seiten
        float p1[];
        float p2[];
        float p3[];
        float p4[];
        float lot1[] = new float[3];
        float lot3[] = new float[3];
        int nextTriangleCenterIndex;
        double catheter1;
        double catheter2;
        float ct1[] = new float[3];
        float ct2[] = new float[3];
        float ct3[] = new float[3];
        float ct4[] = new float[3];

        // Each interior point closes the quad of the segment coming into it and opens the quad of
        // the segment leaving it; initialCornerVector holds the previous point.
        for(int j = 1; j < pathStructure.size()-1; j++) {
            currentCornerVector = pathStructure.get(j);
            nextTriangleCenterIndex = j+1;

            nextCornerVector = pathStructure.get(nextTriangleCenterIndex);

            //Berechne Winkel zwischen den Richtungen
            p1 = new float[]{initialCornerVector[0] - currentCornerVector[0],
                    initialCornerVector[1] - currentCornerVector[1], initialCornerVector[2] - currentCornerVector[2]};
            p2 = new float[]{nextCornerVector[0] - currentCornerVector[0],
                    nextCornerVector[1] - currentCornerVector[1], nextCornerVector[2] - currentCornerVector[2]};
            //Rechtecke
            p3 = new float[]{currentCornerVector[0] - initialCornerVector[0],
                    currentCornerVector[1] - initialCornerVector[1], currentCornerVector[2] - initialCornerVector[2]};
            p4 = new float[]{currentCornerVector[0] - nextCornerVector[0],
                    currentCornerVector[1] - nextCornerVector[1], currentCornerVector[2] - nextCornerVector[2]};
            // degree is the angle at the current point between the directions back to the previous
            // point and on to the next, in [0, π], so π minus it is how far the path turns. lot1
            // and lot3 are unit xz normals of the incoming and outgoing edges, giving the ribbon a
            // half-width of 1.
            double degree = calcScalar( p1, p2);
            lot1 = calcLot(p1);
            lot3 = calcLot(p2);

            degree = Math.toRadians(180) - degree;
            //Wenn winkel größer 180°
            if(Math.toDegrees(degree)>180) degree = Math.toRadians((360-Math.toDegrees(degree)));

            // Moving a corner by tan(turn/2) along each edge is the miter offset for half-width 1.
            // Dividing an edge vector by its length over that tangent moves it exactly that far.
            // Example: a 90° turn gives tan 45° = 1, so the corners sit one unit from the point; a
            // straight run gives tan 0 = 0, infinite divisors, and corners on the point itself.
            catheter2 = Math.tan(degree/2);
            catheter1 = calcVector2Length(p3)/catheter2;
            catheter2 = calcVector2Length(p4)/catheter2;

            //Eckpunkt auf der eingehenden Kante
            float[] inCorner = new float[]{
                    (float)(currentCornerVector[0] -  p3[0]/catheter1),
                    currentCornerVector[1],
                    (float)(currentCornerVector[2] - p3[2]/catheter1)};
            //Eckpunkt auf der ausgehenden Kante
            float[] outCorner = new float[]{
                    (float)(currentCornerVector[0] -  p4[0]/catheter2),
                    currentCornerVector[1],
                    (float)(currentCornerVector[2] - p4[2]/catheter2)};

            //Erste Location benötigt zusätzliche Ecken
            if(j==1){
                // Only the first segment needs corners at its start point; every later segment
                // starts at the outCorner pair added by the previous iteration.
                vCenter = new float[]{initialCornerVector[0] + lot1[0],
                        initialCornerVector[1],
                        initialCornerVector[2] + lot1[2]};
                vCenter2 = new float[]{initialCornerVector[0] - lot1[0],
                        initialCornerVector[1],
                        initialCornerVector[2] - lot1[2]};
                bbCornerVector.add(vCenter);
                bbCornerVector.add(vCenter2);
            }

            vCenter3 = new float[]{inCorner[0] - lot1[0],
                    inCorner[1],
                    inCorner[2] - lot1[2]};
            vCenter2 = new float[]{inCorner[0] + lot1[0],
                    inCorner[1],
                    inCorner[2] + lot1[2]};
            vCenter = new float[]{outCorner[0] - lot3[0],
                    outCorner[1],
                    outCorner[2] - lot3[2]};
            vCenter1 = new float[]{outCorner[0] + lot3[0],
                    outCorner[1],
                    outCorner[2] + lot3[2]};
            // lot1 is taken against the backward direction and lot3 against the forward one, so on
            // a straight run they are opposite, and in−lot1 lies on the same side as out+lot3.
            // Each group of four therefore holds the start pair, then the end pair, with entries 0
            // and 3 on one side of the path and entries 1 and 2 on the other.
            bbCornerVector.add(vCenter3);
            bbCornerVector.add(vCenter2);
            bbCornerVector.add(vCenter);
            bbCornerVector.add(vCenter1);
            // The next iteration measures its incoming edge from this point.
            initialCornerVector = currentCornerVector;
        }
        //Geht auf letzte Location zu
        float endVector[] = pathStructure.get(pathStructure.size() - 1);
        // With exactly two points the loop added nothing, so the start pair is built here from the
        // single segment's normal. With one point lot3 keeps its initial zeros, both end entries
        // coincide, no full group of four exists and no triangles result.
        if(pathStructure.size() == 2){
            lot3 = calcLot(calcVector(initialCornerVector, endVector));
            bbCornerVector.add(new float[]{initialCornerVector[0] - lot3[0],
                    initialCornerVector[1],
                    initialCornerVector[2] - lot3[2]});
            bbCornerVector.add(new float[]{initialCornerVector[0] + lot3[0],
                    initialCornerVector[1],
                    initialCornerVector[2] + lot3[2]});
        }
        bbCornerVector.add(new float[]{endVector[0] + lot3[0],
                endVector[1],
                endVector[2] + lot3[2]});
        bbCornerVector.add(new float[]{endVector[0] - lot3[0],
                endVector[1],
                endVector[2] - lot3[2]});

        // abstraction is the distance along the current quad's side at which the dash state flips
        // next. It carries over between quads and joins, so dashes run on along the whole ribbon.
        List<float[]> finalCornerVectorArray = new ArrayList<>();
        float abstraction = visibleStep;
        int isVisible = 1;
        for (int j = 0; j <= bbCornerVector.size()-4; j+=4) {
            currentCornerVector = bbCornerVector.get(j);
            p2 = bbCornerVector.get(j+1);
            p1 = bbCornerVector.get(j+3);
            p3 = bbCornerVector.get(j+2);
            // By position, a (currentCornerVector) and b (p2) start the quad, and c (p3) and d
            // (p1) end it, with a–d and b–c as the long sides. The dash cuts use the length of b–c
            // for both sides.
            p4 = calcVector(p2, p3);
            float[] p5 = calcVector(p2, p1);
            calcVector(p2, currentCornerVector);

            //Guck, ob Seite 1-4 oder 2-3 größer ist
            double catheter1Length = calcVector2Length(p4);
            double catheter2Length = calcVector2Length(p5);
            int compare = Double.compare(catheter1Length, catheter2Length);

            if (currentComplexity == complexity.TOP50){
                //Viereck in sichtbare und unsichtbare Abschnitte zerlegen
                float[] stripStart = currentCornerVector;
                float[] stripEnd = p2;
                // Each pass, while visible, emits two triangles covering the strip from
                // stripStart/stripEnd to the cut at distance abstraction, then advances
                // abstraction to the next flip. Trace with side length 2.5, starting visible at 1:
                // visible 0–1, gap 1–1.1, visible 1.1–2.1, gap 2.1–2.2, visible from 2.2; 3.2
                // passes 2.5, so the closing block ends the dash at the quad end and 0.7 carries
                // into the next quad.
                while (true) {
                    if (isVisible == 1) {
                        finalCornerVectorArray.add(stripStart);
                        finalCornerVectorArray.add(stripEnd);
                    }
                    // Stops once the next flip lies beyond this quad; the strip just opened is
                    // closed below if it is visible.
                    if (catheter1Length <= abstraction) break;

                    // Both sides are cut at the same fraction, abstraction over the b–c length, so
                    // each cut runs straight across the ribbon.
                    float[] nextStart = new float[]{
                            currentCornerVector[0] - (float) ((currentCornerVector[0] - p1[0]) / (catheter1Length / abstraction)),
                            currentCornerVector[1] - (float) ((currentCornerVector[1] - p1[1]) / (catheter1Length / abstraction)),
                            currentCornerVector[2] - (float) ((currentCornerVector[2] - p1[2]) / (catheter1Length / abstraction))};
                    stripEnd = new float[]{
                            p2[0] - (float) ((p2[0] - p3[0]) / (catheter1Length / abstraction)),
                            p2[1] - (float) ((p2[1] - p3[1]) / (catheter1Length / abstraction)),
                            p2[2] - (float) ((p2[2] - p3[2]) / (catheter1Length / abstraction))};

                    //VisibleART
                    if (isVisible == 1) {
                        // Completes the triangle (stripStart, old stripEnd, new stripEnd) with the
                        // two vertices added at the top of the loop, then adds (new stripEnd,
                        // nextStart, stripStart).
                        finalCornerVectorArray.add(stripEnd);
                        finalCornerVectorArray.add(stripEnd);
                        finalCornerVectorArray.add(nextStart);
                        finalCornerVectorArray.add(stripStart);
                    }
                    abstraction += isVisible == 1 ? invisibleStep : visibleStep;
                    //Init New
                    isVisible *= -1;
                    stripStart = nextStart;
                }
                // Closes the open visible strip at the quad's far end with the same two-triangle
                // pattern.
                if (isVisible == 1) {
                    finalCornerVectorArray.add(p3);
                    finalCornerVectorArray.add(p3);
                    finalCornerVectorArray.add(p1);
                    finalCornerVectorArray.add(stripStart);
                }
                // Keeps the leftover distance for the next quad. A result of zero or below means
                // the flip falls on the quad end, so the state flips here.
                abstraction -= (float) catheter1Length;
                if (abstraction <= 0) {
                    abstraction = isVisible == 1 ? invisibleStep : visibleStep;
                    isVisible *= -1;
                }
            }else{
                //Just draw that shit, no drawing tricks
                finalCornerVectorArray.add(currentCornerVector);
                // Other levels draw each quad solid as the triangles (a, b, d) and (b, d, c),
                // without dashes, and leave abstraction and isVisible unchanged.
                finalCornerVectorArray.add(p2);
                finalCornerVectorArray.add(p1);
                finalCornerVectorArray.add(p2);
                finalCornerVectorArray.add(p1);
                finalCornerVectorArray.add(p3);
            }

            //Jetzt muss also mit dem nächstebesten Eckpunkt gefahren werden
            if(j < bbCornerVector.size()-4){

                //Berechne die Norm Distanz des temporären und des nächsten Eckpunkts an den jeweiligen Eckpunkten des AbstractionsVierecks
                ct1 = new float[]{
                        bbCornerVector.get(j + 4)[0] - bbCornerVector.get(j + 3)[0],
                        bbCornerVector.get(j + 4)[1],
                        bbCornerVector.get(j + 4)[2] - bbCornerVector.get(j + 3)[2]};
                // Compares the four xz distances between this quad's end corners (j+2, j+3) and
                // the next quad's start corners (j+4, j+5). For a real turn the pair on the inner
                // side meets at the miter point, so it is the closest; each length ignores y.
                ct2 = new float[]{
                        bbCornerVector.get(j + 4)[0] - bbCornerVector.get(j + 2)[0],
                        bbCornerVector.get(j + 4)[1],
                        bbCornerVector.get(j + 4)[2] - bbCornerVector.get(j + 2)[2]};
                ct3 = new float[]{
                        bbCornerVector.get(j + 5)[0] - bbCornerVector.get(j + 3)[0],
                        bbCornerVector.get(j + 5)[1],
                        bbCornerVector.get(j + 5)[2] - bbCornerVector.get(j + 3)[2]};
                ct4 = new float[]{
                        bbCornerVector.get(j + 5)[0] - bbCornerVector.get(j + 2)[0],
                        bbCornerVector.get(j + 5)[1],
                        bbCornerVector.get(j + 5)[2] - bbCornerVector.get(j + 2)[2]};

                double degree22 = calcVector2Length(ct1);
                double degree23 = calcVector2Length(ct2);
                double degree24 = calcVector2Length(ct3);
                double degree25 = calcVector2Length(ct4);

                //Kürzeste Verbindung wählen
                int nearest;
                // Takes the smallest of the four, with ties going to the earlier candidate.
                // Example: lengths 0.8, 0, 2.3 and 1.5 select nearest 2.
                if (degree23 < degree22) {
                    degree22 = degree23;
                    nearest = 2;
                } else {
                    nearest = 1;
                }
                if (degree24 < degree22) {
                    degree22 = degree24;
                    nearest = 3;
                }
                if (degree25 < degree22) {
                    nearest = 4;
                }

                // The pivot (currentCornerVector2) is this quad's corner from the closest pair.
                // The join runs from it to the other end corner of this quad (currentCornerVector)
                // and the other start corner of the next quad (currentCornerVector3), filling the
                // wedge on the outside of the turn.
                if (nearest == 1) {
                    currentCornerVector2 = bbCornerVector.get(j + 3);
                    currentCornerVector = bbCornerVector.get(j + 2);
                    currentCornerVector3 = bbCornerVector.get(j + 5);
                } else if (nearest == 2) {
                    currentCornerVector2 = bbCornerVector.get(j + 2);
                    currentCornerVector = bbCornerVector.get(j + 3);
                    currentCornerVector3 = bbCornerVector.get(j + 5);
                } else if (nearest == 3) {
                    currentCornerVector2 = bbCornerVector.get(j + 3);
                    currentCornerVector = bbCornerVector.get(j + 2);
                    currentCornerVector3 = bbCornerVector.get(j + 4);
                } else {
                    currentCornerVector2 = bbCornerVector.get(j + 2);
                    currentCornerVector = bbCornerVector.get(j + 3);
                    currentCornerVector3 = bbCornerVector.get(j + 4);
                }
                float deltaV3[];

                // Below TOP50 the wedge is a single flat triangle; at TOP50 it becomes a rounded
                // fan that continues the dash pattern.
                if (currentComplexity != complexity.TOP50) {
                    finalCornerVectorArray.add(currentCornerVector2);
                    finalCornerVectorArray.add(currentCornerVector);
                    finalCornerVectorArray.add(currentCornerVector3);
                } else {
                    //Draw a trebble Line

                    currentCornerVector1 = new float[]{
                            currentCornerVector3[0] - currentCornerVector[0],
                            currentCornerVector3[1] - currentCornerVector[1],
                            currentCornerVector3[2] - currentCornerVector[2]};

                    // Splits the outer edge into steps of about 0.02 units, rounding up. Example:
                    // a length of 0.05 holds 2 whole steps plus a remainder, so 3 parts. A
                    // zero-length edge gives 0 parts, the fan loop does not run and only the
                    // closing triangle is added.
                    double streak22 = calcVector2Length(currentCornerVector1);
                    int partitation = (int)(streak22/0.02f);
                    if(streak22 - partitation * 0.02f > 0.0)
                        partitation++;

                    deltaV3 = new float[]{currentCornerVector1[0] / partitation,
                            currentCornerVector1[1] / partitation,
                            currentCornerVector1[2] / partitation};
                    //letzter Fächerpunkt
                    float[] fanPoint = new float[]{
                            currentCornerVector[0],
                            currentCornerVector[1],
                            currentCornerVector[2]
                    };
                    //schrittweise Punkt auf der Verbindungskante
                    float[] stepPoint = new float[]{
                            currentCornerVector[0],
                            currentCornerVector[1],
                            currentCornerVector[2]
                    };
                    //Zeichne periodisch Trebble-lines
                    for (int x = 0; x < partitation-1; x++) {
                        // Each step emits the previous fan point and the pivot, moves stepPoint
                        // along the outer edge, then pushes the new fan point out to two units
                        // from the pivot, completing one fan triangle. The fan thus traces an arc
                        // of radius 2, the full ribbon width, around the pivot.
                        if (isVisible == 1) finalCornerVectorArray.add(new float[]{
                                fanPoint[0],
                                fanPoint[1],
                                fanPoint[2]});
                        if (isVisible == 1) finalCornerVectorArray.add(new float[]{
                                currentCornerVector2[0],
                                currentCornerVector2[1],
                                currentCornerVector2[2]});
                        stepPoint[0] += deltaV3[0];
                        stepPoint[1] += deltaV3[1];
                        stepPoint[2] += deltaV3[2];

                        currentCornerVector1 = new float[]{
                                currentCornerVector2[0] - stepPoint[0],
                                currentCornerVector2[1] - stepPoint[1],
                                currentCornerVector2[2] - stepPoint[2]};
                        // Scales only x and z, so the fan point takes stepPoint's height while
                        // sitting exactly two units from the pivot horizontally.
                        diffZ = 2 / calcVector2Length(currentCornerVector1);
                        currentCornerVector1[0] *= diffZ;
                        currentCornerVector1[2] *= diffZ;
                        //Endpunkt
                        fanPoint = new float[]{
                                currentCornerVector2[0] - currentCornerVector1[0],
                                currentCornerVector2[1] - currentCornerVector1[1],
                                currentCornerVector2[2] - currentCornerVector1[2]};
                        if (isVisible == 1) finalCornerVectorArray.add(fanPoint);

                        // Each fan step counts as 0.02 of dash length. A flip takes effect only
                        // from the next step, because all three vertices of a step are added under
                        // the same isVisible value.
                        abstraction -= 0.02f;

                        if (abstraction <= 0) {
                            abstraction = isVisible == 1 ? invisibleStep : visibleStep;
                            isVisible *= -1;
                        }
                    }

                    // The closing triangle goes from the last fan point to the pivot and the next
                    // quad's start corner, so the fan ends exactly on that corner whatever the
                    // rounding of the steps.
                    if (isVisible == 1) finalCornerVectorArray.add(new float[]{
                            fanPoint[0],
                            currentCornerVector[1],
                            fanPoint[2]});
                    if (isVisible == 1) finalCornerVectorArray.add(new float[]{
                            currentCornerVector2[0],
                            currentCornerVector2[1],
                            currentCornerVector2[2]});
                    //Punkt rauspushen
                    if (isVisible == 1) finalCornerVectorArray.add(new float[]{
                            currentCornerVector3[0],
                            currentCornerVector3[1],
                            currentCornerVector3[2]});
                }
            }
        }
        //BoundinBox zurückgeben lassen
        for(int i = 0; i<finalCornerVectorArray.size(); i++) {
            // The min and max fields are not reset here, so over repeated createTOUR calls the box
            // only grows, starting from the origin.
            currentCornerVector = finalCornerVectorArray.get(i);
            //x Werte belegen
            if(currentCornerVector[0]<minX) minX = currentCornerVector[0];
            else if(currentCornerVector[0]>maxX) maxX = currentCornerVector[0];
            //y Wert
            if(currentCornerVector[1]<minY) minY=currentCornerVector[1];
            else if(currentCornerVector[1]>maxY) maxY = currentCornerVector[1];
            if(currentCornerVector[2]<minZ) minZ=currentCornerVector[2];
            else if(currentCornerVector[2]>maxZ) maxZ = currentCornerVector[2];
        }
        //Middlewerte bekommem
        middleX = (maxX+minX)/2;
        middleY = (maxY+minY)/2;
        middleZ = (maxZ+minZ)/2;
        //tourCoords her
        tourCoords = new float[finalCornerVectorArray.size()*3*2];
        //Fülle 1D Array
        int startIndexLowerFigure = finalCornerVectorArray.size()*3;
        // The first half of tourCoords is the shadow copy and the second half the line, in the
        // same vertex order, so one glDrawArrays draws all shadow triangles before the line
        // triangles. Example: 6 ribbon vertices give 36 floats, with the line starting at float
        // 18.
        int tourIndex=0;
        for(int i=0; i<finalCornerVectorArray.size(); i++,tourIndex+=3) {
            currentCornerVector = finalCornerVectorArray.get(i);
            // Schatten, um shadowDistance nach unten versetzt
            tourCoords[tourIndex] = currentCornerVector[0];
            // The shadow is the same triangle shifted down by shadowDistance in y only.
            tourCoords[tourIndex + 1] = currentCornerVector[1]-shadowDistance;
            tourCoords[tourIndex + 2] = currentCornerVector[2];
            // eigentliche Linie
            tourCoords[startIndexLowerFigure+tourIndex] = currentCornerVector[0];
            tourCoords[startIndexLowerFigure+tourIndex + 1] = currentCornerVector[1];
            tourCoords[startIndexLowerFigure+tourIndex + 2] = currentCornerVector[2];

        }

        // initialize vertex byte buffer for shape coordinates
        vertexCount = tourCoords.length /3;
        vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per vertex
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                tourCoords.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());
        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(tourCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        //////////Erzeuge Farbe
        int lvl1 = (int) (tourCoords.length / 3.0);
        // lvl1 is the vertex count, lvl2 the number of colour floats (RGBA per vertex) and lvl3
        // the index where the line colours begin. Example: 36 coordinate floats give 12 vertices,
        // 48 colour floats, and line colours from index 24.
        int lvl2 = lvl1*4;
        int lvl3 = lvl2/2;


        color = new float[lvl2];
        float red = trailColor[0];
        float green = trailColor[1];
        float blue = trailColor[2];
        float alpha = 0.3f;

        // Shadow vertices get black and line vertices the trail colour, both with alpha 0.3.
        // Because lvl3 is a multiple of 4, the bound lvl3-1 still reaches the last group at
        // lvl3-4.
        for(int i = 0; i < lvl3-1; i+=4){
            //Schatten color
            color[i] = 0.0f;
            color[i+1] = 0.0f;
            color[i+2] = 0.0f;
            color[i+3] = alpha;
            //Trail color
            color[lvl3+i] = red;
            color[lvl3+i+1] = green;
            color[lvl3+i+2] = blue;
            color[lvl3+i+3] = alpha;
        }


        // initialize byte buffer for the color coordinates
        ByteBuffer cb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                color.length * 4);
        // use the device hardware's native byte order
        cb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        colorBuffer = cb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        colorBuffer.put(color);
        // set the buffer to read the first coordinate
        colorBuffer.position(0);
    }

    ////////////////////////////////////////
    ////////////////////////////////////////
    ///////////////////Render Methoden//////////////////////////////
    ////////////////////////////////////////
    ////////////////////////////////////////

    public void draw(float[] mvpMatrix) {
        // Add program to OpenGL environment
        GLES20.glUseProgram(mProgram);

        //Bereitet Positionshandler vor
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        // Positions are three floats per vertex at a 12-byte stride and colours tightly packed
        // RGBA (stride 0), both read from the client-side buffers built in createTOUR, with
        // locations found by the names in vertexShaderCode.
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);

        mColorHandle = GLES20.glGetAttribLocation(mProgram, "vColor");
        GLES20.glEnableVertexAttribArray(mColorHandle);

        // Prepare the color data
        GLES20.glVertexAttribPointer(mColorHandle, 4,
                GLES20.GL_FLOAT, false,
                0, colorBuffer);

        // get handle to shape's transformation matrix
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        // Apply the Matrix to the shape
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);

        // Draw the triangles
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    //////////////////////////////////
    /////////////////////////////////
    //Helpers
    /////////////////////////////////
    /////////////////////////////////


    public float[] calcVector(float[] vector1, float[] vector2) {
        // Returns the horizontal vector from vector1 to vector2 with y forced to 0, or a zero
        // vector when either input has fewer than three components. Example: (1, 5, 2) to (4, 9,
        // 6) gives (3, 0, 4).
        float[] vector = {0,0,0};
        if(vector1.length<3 || vector2.length<3) return vector;

        vector[0] = vector2[0] - vector1[0];
        vector[1] = 0; // Höhe nicht in Rechnung beziehen
        vector[2] = vector2[2] - vector1[2];

        return vector;
    }

    /**
     * Rotates the xz part a quarter turn to (z, y, -x) and scales it to unit xz length; y is
     * copied unscaled, and a zero xz vector is returned unscaled. Example: (3, 0, 4) becomes (4,
     * 0, -3), then (0.8, 0, -0.6). The side this normal points to decides which corners of a quad
     * share a side in createTOUR.
     */
    public float[] calcLot(float[] vector) {
        double length;
        float[] lot = new float[3];

        lot[1] = vector[1];
        lot[0] = vector[2];
        lot[2] = (-1) * vector[0];

        length = calcVector2Length(lot);
        if(length!=0){
            lot[0] = (float) (lot[0]/length);
            lot[2] = (float) (lot[2]/length);
        }
        return lot;
    }

    /**
     * Length in the xz plane only, since the geometry ignores height here. Example: (3, 7, 4) has
     * length 5.
     */
    public double calcVector2Length(float[] vector) {
        return Math.sqrt(vector[0] * vector[0] + vector[2] * vector[2]);
    }

    /**
     * Unsigned angle in radians between two vectors in the xz plane, from 0 for the same direction
     * to π for opposite ones, taken as the arccosine of the normalised dot product.
     */
    public double calcScalar(float[] vector1, float[] vector2) {
        return Math.acos((vector1[0] * vector2[0] + vector1[2] * vector2[2]) /
                (Math.sqrt(vector1[0] * vector1[0] + vector1[2] * vector1[2])
                        * Math.sqrt(vector2[0] * vector2[0] + vector2[2] * vector2[2])));
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius 6,371,000 m, with inputs
     * given as longitude then latitude in degrees. Example: two points 0.001° of latitude apart on
     * one meridian are about 111 m apart.
     */
    public double calcDistance(double[] first, double[] second) {
        // Logic is based on the Haversine formula
        int earthRadius = 6371000;
        double fi_1, fi_2, delta_fi, delta_lambda, a, b, d;

        fi_1 = Math.toRadians(first[1]);
        fi_2 = Math.toRadians(second[1]);
        delta_fi = Math.toRadians(second[1] - first[1]);
        delta_lambda = Math.toRadians(second[0] - first[0]);

        a = Math.sin(delta_fi / 2) * Math.sin(delta_fi / 2)
                +
                Math.cos(fi_1) * Math.cos(fi_2) *
                        Math.sin(delta_lambda / 2) * Math.sin(delta_lambda / 2);

        b = 2 *
                Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        d = earthRadius * b;
        return d;
    }

    /**
     * Initial bearing from first to second in radians, within (-π, π], 0 for due north and
     * positive towards east. Example: a point straight north gives delta_lambda 0, so y is 0 and x
     * is positive, and the result is 0.
     */
    public double calcNorthDegree(double[] first, double[] second) {
        double lambda_1, lambda_2, fi_1, fi_2, delta_lambda;
        lambda_1 = (double) first[0];
        lambda_2 = (double) second[0];
        fi_1 = Math.toRadians(first[1]);
        fi_2 = Math.toRadians(second[1]);
        delta_lambda = (double) Math.toRadians(lambda_2 - lambda_1);

        double y = Math.sin(delta_lambda) * Math.cos(fi_2);
        double x = Math.cos(fi_1) * Math.sin(fi_2) -
                Math.sin(fi_1) * Math.cos(fi_2) * Math.cos(delta_lambda);

        return Math.atan2(y, x);
    }

    /**
     * For each vector takes the atan of its horizontal length over y, or 90° when y is 0, and
     * returns the sum. Vectors from calcVector have y = 0, so every call from abstractTrail
     * returns π (180°).
     */
    private double calcVerticalDegree(float[] v1, float[] v2){
        double degree1;
        double degree2;
        double distance1 = this.calcVector2Length(v1);
        double distance2 = this.calcVector2Length(v2);
        //Z - Values
        if(v1[1]!=0) degree1 = Math.atan(distance1/v1[1]);
        else degree1 = Math.toRadians(90);

        if(v2[1]!=0) degree2 = Math.atan(distance2/v2[1]);
        else degree2 = Math.toRadians(90);
        //Vertikale Heights
        return degree1+degree2;
    }

    ////////////////////////////////
    //////////////////////////////
    //abstract the trail to simplify the geometric problem
    //////////////////////////////
    //////////////////////////////

    private List<float[]> abstractTrail() {
        // Thins totalPath's interior points by removing one at a time when it passes the angle
        // test. It snapshots the survivors into complexityLvl as their count drops to 50, 40, 30,
        // 20, 10 and 5. With two or fewer points nothing is stored, so identifyTOUR falls back to
        // the first and last point.
        if(totalPath.size() <= 2) return totalPath;


        //Identifiziere alle Winkel
        complexityLvl[0] = new int[totalPath.size()];
        for(int i = 0; i<totalPath.size()-1; i++) complexityLvl[0][i] = i;

        // degree[i], vDegree[i] and beziehung[i] describe interior point i+1 of totalPath;
        // beziehung holds the totalPath indices of its current predecessor and successor, which
        // change as neighbours are removed.
        float[] degree = new float[totalPath.size() - 2];
        float[] vDegree = new float[totalPath.size() - 2];
        int[][] beziehung = new int[totalPath.size() - 2][2];

        float[] currentLocation;
        float[] nextLocation;
        float[] upcomingLocation;
        float angle;
        float vAngle;
        float[] vector1;
        float[] vector2;
        for(int i = 1; i<totalPath.size()-1; i++) {
            currentLocation = totalPath.get(i - 1);
            nextLocation = totalPath.get(i);
            upcomingLocation = totalPath.get(i + 1);
            vector1 = calcVector(currentLocation, nextLocation);
            vector2 = calcVector(nextLocation, upcomingLocation);

            // Angle between the incoming and outgoing horizontal directions at this point: 0° on a
            // straight run, up to 180° for a reversal.
            angle = (float)Math.toDegrees(calcScalar(vector1, vector2));
            vAngle = (float)Math.toDegrees(calcVerticalDegree(vector1, vector2));
            degree[i-1]= angle;
            vDegree[i-1]= vAngle;
            //i-1 wirt auf i+1 verlinkt
            beziehung[i-1][0] = i-1;
            beziehung[i-1][1] = i+1;

        }

        // toleranceFactor is in degrees, len counts the interior points still present, and t_index
        // is the most recently removed slot.
        float toleranceFactor = 5;
        int len = degree.length;
        int t_index = 0;
        boolean boolDegree;
        boolean boolDegreeV;
        int previousIndex;
        int nextIndex;
        float userDefineDegree;
        float vUserDefineDegree;

        for(int i = 0; i<degree.length; i++) {
            //Erzeuge Levels
            for(int level=0; level<6; level++){
                // Snapshots every level whose cap the remaining count has reached and that is
                // still empty, so a short trail fills several at once. Example: 12 interior points
                // fill TOP50 to TOP20 with all points on the first pass, and TOP10 after two
                // removals.
                if(len<=complexitySteps[level] && complexityLvl[level+1]==null){
                    this.setComplexityLvl(level+1, degree, totalPath.size()-1);
                }
            }
            // Stops once fewer than five interior points remain; the TOP5 snapshot has been taken
            // by then, at five or fewer.
            if(len<complexitySteps[5]) break;
            //Am Ende von vorne beginnen
            if( i == degree.length -1){
                i = -1;
                continue;
            }
            // Coming back to the most recently removed slot means a whole cycle has passed without
            // a removal, so the tolerance widens by one degree; it also rises once at the very
            // start.
            if(i==t_index){
                toleranceFactor+=1;
            }
            // 999 marks a removed point.
            if(degree[i]==999) continue;
            userDefineDegree = Math.abs(180 - degree[i]);
            vUserDefineDegree = Math.abs(vDegree[i]-180);
            // erste Bedingung für die Löschung des Punktes
            boolDegree = !(Math.abs(userDefineDegree)<toleranceFactor)
                    && !(Math.abs(180 + degree[i])<toleranceFactor);
            boolDegreeV = !(Math.abs(vUserDefineDegree)<toleranceFactor)
                    && !(Math.abs(vDegree[i]+180)<toleranceFactor);

            // A point is removed only when both tests fail, that is when |180 − degree| is under
            // the tolerance, or 180 + degree is, which needs a tolerance above 180. The vertical
            // test never keeps a point, since vDegree stays at 180 and vUserDefineDegree at 0.
            // Example: with tolerance 6, an angle of 176° is removed and one of 170° is kept.
            if(boolDegree || boolDegreeV){
                continue;
            }

            // Marks point i as removed, then finds the nearest surviving slots on either side to
            // relink around it.
            t_index = i;
            degree[i] = 999;
            vDegree[i] = 999;
            nextIndex = -1;
            previousIndex = -1;
            //Kann maximal so viele Iterationen durchlaufen wie des es Punkte gibt
            for(int k=0; k<degree.length; k++){
                if(degree[k]!=999){
                    if(k<t_index) previousIndex = k;
                    if(nextIndex<0 && k>t_index) nextIndex = k;
                }
            }
            //Neues Netzwerk aufzeigen
            if(previousIndex>0){
                // The predecessor now links past the removed point, and its angle is recomputed
                // against the new successor, so later decisions see the merged segment. A
                // predecessor at slot 0, or none at all, takes the else branch, which only
                // redirects slot 0's forward link.
                beziehung[previousIndex][1] = beziehung[t_index][1];
                // Update Winkel
                vector1 = calcVector(totalPath.get(beziehung[previousIndex][0]),
                        totalPath.get(previousIndex + 1));
                vector2 = calcVector(totalPath.get(previousIndex + 1),
                        totalPath.get(beziehung[previousIndex][1]));
                degree[previousIndex] = (float) Math.toDegrees(calcScalar(vector1, vector2));
                vDegree[previousIndex] = (float) Math.toDegrees(calcVerticalDegree(vector1, vector2));
            }else{
                //der Sprung auf 0
                beziehung[0][1] = beziehung[t_index][1];
            }
            // Mirror image for the successor, which now links back to the removed point's
            // predecessor; with no survivor after it, the last slot's back link is redirected
            // instead.
            if(nextIndex>0){
                beziehung[nextIndex][0] = beziehung[t_index][0];
                // Update Winkel
                vector1 = calcVector(totalPath.get(beziehung[nextIndex][0]),
                        totalPath.get(nextIndex + 1));
                vector2 = calcVector(totalPath.get(nextIndex + 1),
                        totalPath.get(beziehung[nextIndex][1]));
                degree[nextIndex] = (float) Math.toDegrees(calcScalar(vector1, vector2));
                vDegree[nextIndex] = (float) Math.toDegrees(calcVerticalDegree(vector1, vector2));
            }else{
                beziehung[beziehung.length-1][0] = beziehung[t_index][0];
            }
            // One interior point fewer; the snapshot check at the top of the next pass uses this
            // count.
            len--;
            if(t_index == degree.length -1){
                i = 0;
            }
        }

        // Returns the first point plus the surviving interior points, without the end point;
        // identifyTOUR reads the level arrays in complexityLvl instead.
        List<float[]> out = new ArrayList<>();
        float[] test = totalPath.get(0);
        out.add(test);
        for(int i = 0; i<totalPath.size()-2;i++){
            if(degree[i]==999) continue;
            test = totalPath.get(i+1);
            out.add(test);
        }
        return out;
    }

    //BoundingBox lesen
    private boolean setBoundingBox(float[] currentPoint) {
        // Extends boundingBox per axis to include currentPoint and reports whether any axis
        // changed. Since the box starts at the origin, the first call returns true unless the
        // point is the origin.
        boolean changed = false;
        if(currentPoint[0]<boundingBox[0][0]){
            boundingBox[0][0] = currentPoint[0];
            changed = true;
        }
        else if(currentPoint[0]>boundingBox[1][0]){
            boundingBox[1][0] = currentPoint[0];
            changed = true;
        }
        if(currentPoint[1]<boundingBox[0][1]){
            boundingBox[0][1] = currentPoint[1];
            changed = true;
        }
        else if(currentPoint[1]>boundingBox[1][1]){
            boundingBox[1][1] = currentPoint[1];
            changed = true;
        }
        if(currentPoint[2]<boundingBox[0][2]){
            boundingBox[0][2] = currentPoint[2];
            changed = true;
        }
        else if(currentPoint[2]>boundingBox[1][2]){
            boundingBox[1][2] = currentPoint[2];
            changed = true;
        }

        return changed;
    }

    /**
     * Builds the index list [0, surviving interior indices in path order, bound], where bound is
     * the end point's index, so every level keeps both trail ends. Example: with 6 points and
     * slots 1 and 3 removed, the list is [0, 1, 3, 5].
     */
    private void setComplexityLvl(int level, float[] degree, int bound){
        List<Integer> masterList = new ArrayList<>();

        for(int i = 0; i<degree.length; i++){
            //whitelist
            if(degree[i] != 999.0f)
                masterList.add(i+1);
        }
        //Erstelle die liste
        int[] lvl = new int[masterList.size()+2];
        lvl[0] = 0;
        for(int i = 0, j=1; i<masterList.size();j++,i++)
            lvl[j] = masterList.get(i);

        lvl[lvl.length-1] = bound;
        this.complexityLvl[level] = lvl;
    }

    /**
     * Maps the current level to its complexityLvl slot (ALLE 0, TOP50 1, up to TOP5 at 6) and
     * returns the totalPath points listed there. If that slot was never filled the lookup throws,
     * the result is just the first and last point, and the exception is printed to standard error.
     */
    private List<float[]> identifyTOUR() {
        List<float[]> out= new ArrayList<>();
        int[] arr;
        try {
            if(currentComplexity==complexity.ALLE)
                arr = complexityLvl[0];
            else if(currentComplexity==complexity.TOP50)
                arr = complexityLvl[1];
            else if(currentComplexity==complexity.TOP40) arr = complexityLvl[2];
            else if(currentComplexity==complexity.TOP30) arr = complexityLvl[3];
            else if(currentComplexity==complexity.TOP20) arr = complexityLvl[4];
            else if(currentComplexity==complexity.TOP10) arr = complexityLvl[5];
            else arr = complexityLvl[6];
            for (int i = 0; i < arr.length; i++) out.add(totalPath.get(arr[i]));
        }catch(Exception e){
            out = new ArrayList<>();
            out.add(totalPath.get(0));
            out.add(totalPath.get(totalPath.size()-1));
            System.err.println("TOUR.java throws Exception in identitfyTOUR() with Errormessage: "+e);
        }

        return out;
    }

    /**
     * Steps the detail level by the horizontal length of translationVector. Growing more than 100
     * units past the baseline coarsens by one level and shrinking more than 100 below it refines
     * by one, each only after a change of at least 5 from the recorded value. Returns true when
     * pathStructure was replaced. Example: calls with 0, 60 and 103 set the baseline at 0, then at
     * 103 move TOP50 to TOP40 and return true.
     */
    public boolean checkForUpdate(float[] translationVector){
        if(translationVector.length<3) return false;

        // Only x and z count, matching the horizontal geometry elsewhere; for example (3, 10, 4)
        // gives 5.
        float currentSum = (float) Math.sqrt(Math.pow(translationVector[0],2)+
                Math.pow(translationVector[2],2));
        // The first call only sets the baseline. firstTranslation is set again when createTOUR
        // runs.
        if(firstTranslation) {
            translationSum=currentSum;
            firstTranslation = false;
        }
            //Width
        else if(currentSum>lastTranslationSum){
            // At the coarsest level there is nothing to step down to, so the value is only
            // recorded.
            if(currentComplexity == complexity.TOP5){
                lastTranslationSum = currentSum;
                return false;
            }
            if((currentSum-translationSum)>100.0f) {

                // A step under 5 returns without recording currentSum, so small moves add up
                // against the older value until they reach 5.
                if((currentSum-lastTranslationSum)>=5.0f){
                    translationSum=currentSum;
                    lastTranslationSum = currentSum;
                }else return false;

                // ALLE and TOP50 both coarsen to TOP40, and TOP10 goes to TOP5.
                if(currentComplexity == complexity.ALLE ||
                        currentComplexity == complexity.TOP50) currentComplexity = complexity.TOP40;
                else if(currentComplexity == complexity.TOP40) currentComplexity = complexity.TOP30;
                else if(currentComplexity == complexity.TOP30) currentComplexity = complexity.TOP20;
                else if(currentComplexity == complexity.TOP20) currentComplexity = complexity.TOP10;
                else currentComplexity = complexity.TOP5;

                pathStructure = identifyTOUR();
                //Trigger update cause a new Distance is reached
                return true;
            }
        } else{
            // Nothing finer than TOP50 is chosen here, so at ALLE or TOP50 moving closer only
            // records the value.
            if(currentComplexity == complexity.ALLE ||
                    currentComplexity == complexity.TOP50){
                lastTranslationSum = currentSum;
                return false;
            }
            if((translationSum-currentSum) >100.0f) {
                if((lastTranslationSum - currentSum)>=5.0f){
                    translationSum=currentSum;
                    lastTranslationSum = currentSum;
                }else return false;
                // Refines one level; TOP40, and any level not matched before it, goes to TOP50.
                if(currentComplexity == complexity.TOP5) currentComplexity = complexity.TOP10;
                else if(currentComplexity == complexity.TOP10) currentComplexity = complexity.TOP20;
                else if(currentComplexity == complexity.TOP20) currentComplexity = complexity.TOP30;
                else if(currentComplexity == complexity.TOP30) currentComplexity = complexity.TOP40;
                else currentComplexity = complexity.TOP50;
                pathStructure = identifyTOUR();
                //Trigger update is new distance is reached
                return true;
            }
        }
        // Reached when no level changed: the current value becomes the reference for the next
        // call's direction test.
        lastTranslationSum=currentSum;
        return false;
    }

    /**
     * A spot on a tour; the renderer keeps a list of them but reads nothing from one.
     */
    public static class SPOT {
    }

}
