package de.zennenix.area.AREAMath;

/**
 * Math helper functions for coordinate transformations, matrices, vectors and quaternions
 *
 */
public class AREAMath {

	/**
	 * WGS84 semi-major axis in metres, followed by the WGS84 first eccentricity.
	 */
	public static final double WGS84_A = 6378137.0;
	public static final double WGS84_E = 8.1819190842622e-2;
	public static final double DEGREES = 180.0 / Math.PI;
	public static final double RADIANS = Math.PI / 180.0;
	
	/**
	 * GPS to ECEF Coordinate transformation
	 * @param lat latitude
	 * @param lon longitude
	 * @param alt altitude
	 * @return ECEF coordinate
	 */
	public static ECEFCoordinate fromGPStoECEF(double lat, double lon, double alt){
		// All angle inputs here are in degrees and are converted to radians before calling sin and
		// cos.
		double clat = Math.cos(RADIANS * lat);
		double slat = Math.sin(RADIANS * lat);
		double clon = Math.cos(RADIANS * lon);
		double slon = Math.sin(RADIANS * lon);
		// N is the prime-vertical radius of curvature. At the equator slat is 0, so N equals
		// WGS84_A.
		double N = WGS84_A / Math.sqrt(1.0 - WGS84_E * WGS84_E * slat * slat);

		// Example: lat 0, lon 0, alt 0 gives (6378137, 0, 0). The polar axis uses N*(1-e^2), not
		// N, because the ellipsoid is flattened.
		return new ECEFCoordinate((N + alt) * clat * clon,
				(N + alt) * clat * slon,
				(N * (1.0 - WGS84_E * WGS84_E) + alt) * slat);
	}
	
	
	/**
	 * ECEF to ENU coordinate transformation
	 * @param lat latitude of reference point
	 * @param lon longitude of reference point
	 * @param poi local point of interest coordinate
	 * @param currentLoc user coordinate
	 * @return ENU coordinate
	 */
	public static ENUCoordinate fromECEFtoENU(double lat, double lon, ECEFCoordinate poi, ECEFCoordinate currentLoc){
		// lat and lon define the reference point for the ENU axes. Both are in degrees.
		double clat = Math.cos(RADIANS * lat);
		double slat = Math.sin(RADIANS * lat);
		double clon = Math.cos(RADIANS * lon);
		double slon = Math.sin(RADIANS * lon);
		
		// Rotates the ECEF difference (poi - currentLoc) into East, North, Up order. The result is
		// relative to currentLoc, not to the lat/lon point.
		return new ENUCoordinate(-slon * (poi.getX() - currentLoc.getX()) + clon * (poi.getY() - currentLoc.getY()),
				-slat * clon * (poi.getX() - currentLoc.getX()) - slat * slon * (poi.getY() - currentLoc.getY()) + clat * (poi.getZ() - currentLoc.getZ()),
				clat * clon * (poi.getX() - currentLoc.getX()) + clat * slon * (poi.getY() - currentLoc.getY()) + slat * (poi.getZ() - currentLoc.getZ()));
	}
	

	/**
	 * Calculate horizontal course between points
	 * @param latu Start latitude
	 * @param longu Start longitude
	 * @param latv Destination latitude
	 * @param longv Destination longitude
	 * @return course between points
	 */
	public static double determineCourse(double latu, double longu, double latv, double longv){
		// Unlike the other methods, the inputs are used directly as radians; nothing converts them
		// from degrees here.
		double bearing = Math.atan2(Math.sin(longv-longu)*Math.cos(latv), 
									Math.cos(latu)*Math.sin(latv)-Math.sin(latu)*Math.cos(latv)*Math.cos(longv-longu)); 
		bearing = bearing * DEGREES; 
		// Maps atan2's (-180, 180] range onto [0, 360). Example: -90 becomes 270.
		bearing = (bearing + 360) % 360;
		
		return bearing;
	}
	
	
	/**
	 * Calculate vertical course between points
	 * @param latu Start latitude
	 * @param longu Start longitude
	 * @param altu Start altitude
	 * @param latv Destination latitude
	 * @param longv Destination longitude
	 * @param altv Destination altitude
	 * @param distance distance between points
	 * @return course between points
	 */
	public static double determineHeightAngle(double latu, double longu, double altu, double latv, double longv, double altv, double distance){
		// latu, longu, latv and longv are not read. Only the altitude difference and distance
		// matter.
		double angle=0.0;
		
		// The sign follows the altitude difference. With distance 0, the angle becomes +/-90
		// degrees, or NaN when the altitudes are equal.
		if(altv>=altu)
			angle = Math.atan((altv-altu)/distance); 
		else 
			angle = -Math.atan((altu-altv)/distance); 
		
		angle = angle * DEGREES; 
		return angle;
	}
	
	
	/**
	 * 
	 * @param fov vertical field of view angle [deg]
	 * @param aspectRatio view port aspect ratio
	 * @param width view port width
	 * @param near near clipping plane depth
	 * @param far far clipping plane depth
	 * @return perspective view frustum matrix for OpenGL 
	 */
	public static float[] createPerspectiveOpenGLViewFrustum(float fov, float aspectRatio, float width, float near, float far) {
		float[] m=new float[16];
		// f is the cotangent of half the vertical fov. A fov of 90 gives f = 1.
		float f = (float) (1.0 / Math.tan(fov / 2.0 * RADIANS));
		
		// X is scaled by the aspect ratio, as y is by f alone.
		m[0]=f/aspectRatio;
		m[1]=0;
		m[2]=0;
		m[3]=0;
		
		m[4]=0;
		m[5]=f;
		m[6]=0;
		m[7]=0;
		
		m[8]=0;
		m[9]=0;
		// With far > near, tmp is negative. near == far divides by zero.
		float tmp = near - far;
		m[10]= (far + near) / tmp;
		// Column-major layout, as OpenGL expects. This entry copies -z into w for the perspective
		// divide.
		m[11]= -1.0f;
		
		m[12]=0;
		m[13]=0;
		m[14]= (2.0f * near * far) / tmp ;
		m[15]=0;
		
		return m;
	}
	
	
	/**
	 * transforms a 3x3 matrix to a 4x4 matrix (but w=1)
	 * @param mat3x3
	 * @param mat4x4
	 */
	public static void transform3x3To4x4Matrix(float[] mat3x3, float[] mat4x4){
		// Both arrays are column-major. The 3x3 fills the upper-left block, and the rest is set to
		// identity, so there is no translation.
		mat4x4[0]=mat3x3[0];
		mat4x4[1]=mat3x3[1];
		mat4x4[2]=mat3x3[2];
		mat4x4[3]=0.0f;
		
		mat4x4[4]=mat3x3[3];
		mat4x4[5]=mat3x3[4];
		mat4x4[6]=mat3x3[5];
		mat4x4[7]=0.0f;
		
		mat4x4[8]=mat3x3[6];
		mat4x4[9]=mat3x3[7];
		mat4x4[10]=mat3x3[8];
		mat4x4[11]=0.0f;
		
		mat4x4[12]=0;
		mat4x4[13]=0;
		mat4x4[14]=0;
		mat4x4[15]=1.0f;
	}

	
	/**
	 * @param vec4 vector
	 * @param mat4x4 4x4 matrix
	 * @param r result
	 */
	public static void multVec4withMat4x4(float[] vec4, float[] mat4x4, float[] r){
		// Computes M*v for a column-major M. vec4 and r must be different arrays, because r[0] is
		// written before vec4[0] is read again.
		r[0]=vec4[0]*mat4x4[0] + vec4[1]*mat4x4[4] + vec4[2]*mat4x4[8] + vec4[3]*mat4x4[12];
		r[1]=vec4[0]*mat4x4[1] + vec4[1]*mat4x4[5] + vec4[2]*mat4x4[9] + vec4[3]*mat4x4[13];
		r[2]=vec4[0]*mat4x4[2] + vec4[1]*mat4x4[6] + vec4[2]*mat4x4[10] + vec4[3]*mat4x4[14];
		r[3]=vec4[0]*mat4x4[3] + vec4[1]*mat4x4[7] + vec4[2]*mat4x4[11] + vec4[3]*mat4x4[15];
	}
	
	
	/**
	 * multiplies a 4x4 matrix with a 4x4 matrix. The result is stored in mat4x4result!
	 * @param mat4x4left left matrix
	 * @param mat4x4right right matrix
	 * @param mat4x4result result matrix (is overwritten)
	 */
	public static void multMat4x4ByMat4x4(float[] mat4x4left, float[] mat4x4right, float[] mat4x4result){
		// The result is accumulated with +=, so it must start at zero. It must not be the same
		// array as either input, or the zeroing would wipe that input.
		resetMatVec(mat4x4result, 16);
		// Column-major product left*right: result[col*4+row] = sum of left[i*4+row] *
		// right[col*4+i].
		for(int x = 0; x < 4; x++)
			for(int y = 0; y < 4; y++)
				for(int i = 0; i < 4; i++)
					mat4x4result[x*4+y] += mat4x4left[i*4+y]*mat4x4right[x*4+i];
	}
	
	
	/**
	 * calculates the magnitude of vec4
	 * @param vec4
	 * @return magnitude of vec4
	 */
	public static float magnVec4(float[] vec4){
		return (float) Math.sqrt(vec4[0]*vec4[0] + vec4[1]*vec4[1] + vec4[2]*vec4[2] + vec4[3]*vec4[3]);
	}
	
	
	/**
	 * calculates the dot product of vec4a and vec4b
	 * @param vec4a
	 * @param vec4b
	 * @return dot product
	 */
	public static float dotVec4(float[] vec4a, float[] vec4b){
		return (float)(vec4a[0]*vec4b[0] + vec4a[1]*vec4b[1] + vec4a[2]*vec4b[2] + vec4a[3]*vec4b[3]);
	}
	
	
	/**
	 * calculates the magnitude of vec3
	 * @param vec3
	 * @return magnitude
	 */
	public static float magnVec3(float[] vec3){
		return (float) Math.sqrt(vec3[0]*vec3[0] + vec3[1]*vec3[1] + vec3[2]*vec3[2]);
	}
	
	
	/**
	 * calculates the dot product of vector vec3a and vector vec3b
	 * @param vec3a
	 * @param vec3b
	 * @return dot product
	 */
	public static float dotVec3(float[] vec3a, float[] vec3b){
		return (float)(vec3a[0]*vec3b[0] + vec3a[1]*vec3b[1] + vec3a[2]*vec3b[2]);
	}
	
	
	/**
	 * calculates the angle between two vectors
	 * @param vec3a
	 * @param vec3b
	 * @return angle between two vectors
	 */
	public static float angleVec3(float[] vec3a, float[] vec3b){
		// Returns radians in [0, pi]. A zero-length vector gives NaN. So does rounding that pushes
		// the cosine past +/-1.
		return (float) Math.acos(AREAMath.dotVec3(vec3a, vec3b)/((double) AREAMath.magnVec3(vec3a)*AREAMath.magnVec3(vec3b)));
	}
	
	
	/**
	 * @param x component
	 * @param y component
	 * @return magnitude of 2D vector (x,y)
	 */
	public static float magnVec2(float x, float y){
		return (float) Math.sqrt(x*x+y*y);
	}
	
	
	/**
	 * calculates the angle between two 2D vectors (x1,y1) and (x2,y2)
	 * @param x1 First vectors x component
	 * @param y1 First vectors y component
	 * @param x2 Second vectors x component
	 * @param y2 Second vectors y component
	 * @return angle between first and second vector
	 */
	public static float angleVec2(float x1, float y1, float x2, float y2){
		float dot = AREAMath.dotVec2(x1, y1, x2, y2);
		float det = AREAMath.detVec2(x1, y1, x2, y2);
		// Signed angle in radians, in (-pi, pi]. It is positive when the second vector lies
		// counter-clockwise of the first.
		return (float) Math.atan2(det, dot);  
	}
	
	
	/**
	 * determinant of vector a(x1,y1) and vector b(x2,y2)
	 * @param x1 first vectors x component
	 * @param y1 first vectors y component
	 * @param x2 second vectors x component
	 * @param y2 second vectors y component
	 * @return determinant
	 */
	public static float detVec2(float x1, float y1, float x2, float y2){
		return x1*y2-y1*x2;
	}
	
	
	/**
	 * dot product of vector a(x1,y1) and vector b(x2,y2)
	 * @param x1 first vectors x component
	 * @param y1 first vectors y component
	 * @param x2 second vectors x component
	 * @param y2 second vectors y component
	 * @return dot product
	 */
	public static float dotVec2(float x1, float y1, float x2, float y2){
		return x1*x2+y1*y2;
	}
	
	
	/**
	 * sets a vector to 0
	 * @param vec float[]
	 * @param length length of float[]
	 */
	public static void resetMatVec(float[] vec, int length){
		// Zeroes only the first length entries. A length larger than the array throws
		// ArrayIndexOutOfBoundsException.
		for(int i=length;i>0;i--)
			vec[i-1]=0.0f;
	}
	
	
	/**
	 * Set matrix to Identity matrix
	 * @param mat4x4 4x4 matrix
	 */
	public static void identMat4x4(float[] mat4x4){
		mat4x4[0]=1.0f;
		mat4x4[1]=0;
		mat4x4[2]=0;
		mat4x4[3]=0;
		
		mat4x4[4]=0;
		mat4x4[5]=1.0f;
		mat4x4[6]=0;
		mat4x4[7]=0;
		
		mat4x4[8]=0;
		mat4x4[9]=0;
		mat4x4[10]=1.0f;
		mat4x4[11]=0;
		
		mat4x4[12]=0;
		mat4x4[13]=0;
		mat4x4[14]=0;
		mat4x4[15]=1.0f;
	}
	
	
	/**
	 * copies vector vec4copy to vector vec4(original)
	 * @param vec4copy vector which will be copied to vec4
	 * @param vec4 copied vector
	 */
	public static void copyVec4(float[] vec4copy, float[] vec4){
		vec4[0]=vec4copy[0];
		vec4[1]=vec4copy[1];
		vec4[2]=vec4copy[2];
		vec4[3]=vec4copy[3];
	}
	
	
	/**
	 * copies vector vec3copy to vector vec3(original)
	 * @param vec3copy vector which will be copied to vec3
	 * @param vec3 copied vector
	 */
	public static void copyVec3(float[] vec3copy, float[] vec3){
		vec3[0]=vec3copy[0];
		vec3[1]=vec3copy[1];
		vec3[2]=vec3copy[2];
	}

	
	/**
	 * Set a 4D vector with the specified values
	 * @param result The vector which should be set, must have 4 components or more
	 * @param x
	 * @param y
	 * @param z
	 * @param w
	 */
	public static void setVec4(float[] result, float x, float y, float z, float w) {
		result[0] = x;
		result[1] = y;
		result[2] = z;
		result[3] = w;
	}

	
	/**
	 * Multiply two quaternions
	 * @param quat1
	 * @param quat2
	 * @param quat result
	 */
	public static void multQuat(float[] quat1, float[] quat2, float[] quat){
		// Quaternion layout is (x, y, z, w), with w at index 3. This is the Hamilton product
		// quat1*quat2. quat must not be the same array as an input, because components are
		// overwritten while still being read.
		quat[0] = quat1[3]*quat2[0] + quat1[0]*quat2[3] + quat1[1]*quat2[2] - quat1[2]*quat2[1];
		quat[1] = quat1[3]*quat2[1] + quat1[1]*quat2[3] + quat1[2]*quat2[0] - quat1[0]*quat2[2];
		quat[2] = quat1[3]*quat2[2] + quat1[2]*quat2[3] + quat1[0]*quat2[1] - quat1[1]*quat2[0];
		quat[3] = quat1[3]*quat2[3] - quat1[0]*quat2[0] - quat1[1]*quat2[1] - quat1[2]*quat2[2];
	}

	
	/**
	 * Spherical linear interpolation between two quaternions
	 * @param quat1 start quaternion
	 * @param quat2 end quaternion
	 * @param qm temporary quaterion
	 * @param quat result quaternion
	 * @param time time value [0...1]
	 */
	public static void slerpQuat(float[] quat1, float[] quat2, float[] qm, float[] quat, float time){
		// For unit quaternions, the 4D dot product is the cosine of half the rotation angle
		// between them.
		float cosHalfTheta = AREAMath.dotVec4(quat1, quat2);

		// q and -q are the same rotation. Negating quat2 into qm makes the interpolation take the
		// shorter arc, and the caller's quat2 is left untouched.
		if (cosHalfTheta < 0) {
			qm[0] = -quat2[0];
			qm[1] = -quat2[1];
			qm[2] = -quat2[2];
			qm[3] = -quat2[3];
			quat2 = qm;
			cosHalfTheta = -cosHalfTheta;
		}
		
		// When the quaternions are identical, sinHalfTheta would be 0 and the ratios would divide
		// by zero. quat1 is returned instead.
		if (Math.abs(cosHalfTheta) >= 1.0){
			quat[0] = quat1[0];
			quat[1] = quat1[1];
			quat[2] = quat1[2];
			quat[3] = quat1[3];
		} else {
			double sinHalfTheta = Math.sqrt(1.0 - cosHalfTheta*cosHalfTheta);
			double halfTheta = Math.acos(cosHalfTheta);
			// At time 0 the ratios are (1, 0) and the result is quat1. At time 1 they are (0, 1)
			// and the result is quat2, or its negation.
			double ratioA = Math.sin((1 - time)*halfTheta) / sinHalfTheta;
			double ratioB = Math.sin(time*halfTheta) / sinHalfTheta; 
			
			quat[3] = (float) (quat1[3] * ratioA + quat2[3] * ratioB);
			quat[0] = (float) (quat1[0] * ratioA + quat2[0] * ratioB);
			quat[1] = (float) (quat1[1] * ratioA + quat2[1] * ratioB);
			quat[2] = (float) (quat1[2] * ratioA + quat2[2] * ratioB);
		}
	}

	
	/**
	 * copies matrix mat3x3 to matrix mat3x3copy
	 * @param mat3x3 matrix which will be copied to mat3x3copy
	 * @param mat3x3copy copy of matrix mat3x3
	 */
	public static void copyMat3x3(float[] mat3x3, float[] mat3x3copy){
		mat3x3copy[0]=mat3x3[0];
		mat3x3copy[1]=mat3x3[1];
		mat3x3copy[2]=mat3x3[2];
		mat3x3copy[3]=mat3x3[3];
		mat3x3copy[4]=mat3x3[4];
		mat3x3copy[5]=mat3x3[5];
		mat3x3copy[6]=mat3x3[6];
		mat3x3copy[7]=mat3x3[7];
		mat3x3copy[8]=mat3x3[8];
	}
	
	
	/**
	 * copies matrix mat4x4 to matrix mat4x4copy
	 * @param mat4x4 matrix which will be copied to mat4x4copy
	 * @param mat4x4copy copy of matrix mat4x4
	 */
	public static void copyMat4x4(float[] mat4x4, float[] mat4x4copy){
		mat4x4copy[0]=mat4x4[0];
		mat4x4copy[1]=mat4x4[1];
		mat4x4copy[2]=mat4x4[2];
		mat4x4copy[3]=mat4x4[3];
		mat4x4copy[4]=mat4x4[4];
		mat4x4copy[5]=mat4x4[5];
		mat4x4copy[6]=mat4x4[6];
		mat4x4copy[7]=mat4x4[7];
		mat4x4copy[8]=mat4x4[8];
		mat4x4copy[9]=mat4x4[9];
		mat4x4copy[10]=mat4x4[10];
		mat4x4copy[11]=mat4x4[11];
		mat4x4copy[12]=mat4x4[12];
		mat4x4copy[13]=mat4x4[13];
		mat4x4copy[14]=mat4x4[14];
		mat4x4copy[15]=mat4x4[15];
	}
	
	
	/**
	 * divides each component of the vector by the specified length
	 * @param vec3 vector with 3 components
	 * @param length 
	 */
	public static void normVec3(float[] vec3, float length){
		// Divides in place. A length of 0 yields Infinity or NaN components.
		vec3[0]/=length;
		vec3[1]/=length;
		vec3[2]/=length;
	}
	
	
}
