package de.zennenix.argaming.ARGamingShader;

import android.opengl.GLES20;
import android.util.Log;

/**
 * This class contains the Build Function for the shaders
 */
public class Shader {

	/**
	 * Link or compile failures are only logged; the program handle is returned anyway, so callers
	 * get an unusable program instead of an exception.
	 */
	public int BuildProgram(String pVertexSource, String pFragmentSource) 
	{
		// Compile Shaders
		int vTrunckShader = BuildShader(pVertexSource, GLES20.GL_VERTEX_SHADER);
		int fTrunckShader = BuildShader(pFragmentSource, GLES20.GL_FRAGMENT_SHADER);
		
		// Create Program
		int program = GLES20.glCreateProgram();
		
		// Attach and Link Shaders
		GLES20.glAttachShader(program, vTrunckShader);
		GLES20.glAttachShader(program, fTrunckShader);
		GLES20.glLinkProgram(program);
		
		int[] linked = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
		// This result is discarded; the log is read again below only when linking failed.
		GLES20.glGetProgramInfoLog(program);

		if(linked[0] == 0)
		    Log.v("SHADER", GLES20.glGetProgramInfoLog(program));
		
		return program;
	}
	
	private int BuildShader(String source, int type) 
	{ 
		// Create Shader
		int shader = GLES20.glCreateShader(type); 
		// Pass Source 
		GLES20.glShaderSource(shader, source);
		// Compile Source 
		GLES20.glCompileShader(shader);
		
		// Check Errors
		int[] compiled = new int[1];
		// A status of 0 means compilation failed; the shader handle is still returned.
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if(compiled[0] == 0) 
			Log.v("SHADER",GLES20.glGetShaderInfoLog(shader));
		
		return shader; 
	} 
}
