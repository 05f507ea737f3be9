/*
 * Compiles and links a Phong lighting program through the inherited BuildProgram, then queries its
 * attribute and uniform locations into public ints. Drawing code binds its buffers and values to
 * these ints. Construction needs a current GLES 2.0 context on the calling thread, because every
 * step is a GLES20 call. Compile and link failures are only logged.
 */
package de.zennenix.argaming.ARGamingShader;

import android.opengl.GLES20;

/**
 * Phong shader program with its attribute and uniform locations
 */
public class PhongShader extends Shader {
	
	/**
	 * Projects aPosition with uProjectionMatrix * uModelViewMatrix. It hands the normal, rotated
	 * by uNormalMatrix, and the texel unchanged to the fragment stage.
	 */
	String PhongVSH = 
	          "// Attributes\n"
	        + "attribute vec2 aTexel;\n"
	        + "attribute vec3 aPosition;\n"
	        + "attribute vec3 aNormal;\n"
	        + " \n"
	        + "// Uniforms\n"
	        + "uniform mat4 uProjectionMatrix;\n"
	        + "uniform mat4 uModelViewMatrix;\n"
	        + "uniform mat3 uNormalMatrix;\n"
	        + " \n"
	        + "// Varying\n"
	        + "varying vec3 vNormal;\n"
	        + "varying vec2 vTexel;\n"
	        + " \n"
	        + "void main()\n"
	        + "{\n"
	        + "    vNormal = uNormalMatrix * aNormal;\n"
	        + "    vTexel = aTexel;\n"
	        + "    gl_Position = uProjectionMatrix * uModelViewMatrix * vec4(aPosition, 1.0);\n"
	        + "}";
	    
	/**
	 * Lights with a fixed direction (1,1,1), a view vector (0,0,1), ambient 0.05 and exponent 1.
	 * Example: when N equals L, df is 1 and R equals L, so sf is 1/sqrt(3), about 0.577. That
	 * gives Ip = 0.05 + uDiffuse + 0.577*uSpecular. Where the texture's alpha is above 0, its rgb
	 * replaces the lit colour. The output alpha is always 1.
	 */
	String PhongFSH = 
            "// Fragment Shader\n"
            + "\n"
            + " \n"
            + "// Varying\n"
            + "varying highp vec3 vNormal;\n"
            + "varying highp vec2 vTexel;\n"
            + " \n"
            + "// Uniforms\n"
            + "uniform highp vec3 uDiffuse;\n"
            + "uniform highp vec3 uSpecular;\n"
            + "uniform sampler2D uTexture;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    // Material\n"
            + "    highp vec3 ka = vec3(0.05);\n"
            + "    highp vec3 kd = uDiffuse;\n"
            + "    highp vec3 ks = uSpecular;\n"
    		+ "    highp float alpha = 1.0;\n"
            + "    \n"
            + "    // Light\n"
    		+ "    highp vec3 ia = vec3(1.0);\n"
    		+ "    highp vec3 id = vec3(1.0);\n"
    		+ "    highp vec3 is = vec3(1.0);\n"
    		+ "    \n"
            + "    // Vectors\n"
    		+ "    highp vec3 L = normalize(vec3(1.0, 1.0, 1.0));\n"
    		+ "    highp vec3 N = normalize(vNormal);\n"
    		+ "    highp vec3 V = normalize(vec3(0.0, 0.0, 1.0));\n"
    		+ "    highp vec3 R = reflect(-L, N);\n"
    		+ "    \n"
    		+ "    // Illumination factors\n"
    		+ "    highp float df = max(0.0, dot(L, N));\n"
    		+ "    highp float sf = pow(max(0.0, dot(R, V)), alpha);\n"
    		+ "    \n"
            + "    // Phong reflection equation\n"
    		+ "    highp vec3 Ip = ka*ia + kd*id*df + ks*is*sf;\n"
    		+ "    \n"
            + "    // Decal\n"
            + "    highp vec4 decal = texture2D(uTexture, vTexel);\n"
            + "    \n"
            + "    // Surface\n"
            + "    highp vec3 surface;\n"
            + "    if(decal.a > 0.0)\n"
            + "        surface = decal.rgb;\n"
            + "    else\n"
            + "        surface = Ip;\n"
            + "    \n"
            + "    gl_FragColor = vec4(surface, 1.0);\n"
            + "}\n"
            + " \n";
	
	/**
	 * The handle that glUseProgram needs before these locations are set.
	 */
	public int program;
    public int aPosition;
    public int aNormal;
    public int aTexel;
    public int uProjectionMatrix;
    public int uModelViewMatrix;
    public int uNormalMatrix;
    public int uDiffuse;
    public int uSpecular;
    public int uTexture;

    public PhongShader() {
    	
    	program = this.BuildProgram(PhongVSH, PhongFSH);
    	
    	// Locations can only be queried after linking, which is why BuildProgram runs first.
    	// glGetAttribLocation returns -1 for a name that is not an active attribute.
    	aPosition			= GLES20.glGetAttribLocation(program, "aPosition");
        aNormal				= GLES20.glGetAttribLocation(program, "aNormal");
        aTexel 				= GLES20.glGetAttribLocation(program, "aTexel");
        
        uProjectionMatrix 	= GLES20.glGetUniformLocation(program, "uProjectionMatrix");
        uModelViewMatrix 	= GLES20.glGetUniformLocation(program, "uModelViewMatrix");
        uNormalMatrix 		= GLES20.glGetUniformLocation(program, "uNormalMatrix");
      
        // uDiffuse and uSpecular take vec3 values. uTexture takes a texture unit index through
        // glUniform1i.
        uDiffuse 			= GLES20.glGetUniformLocation(program, "uDiffuse");
        uSpecular 			= GLES20.glGetUniformLocation(program, "uSpecular");
        uTexture 			= GLES20.glGetUniformLocation(program, "uTexture");
    }
}
