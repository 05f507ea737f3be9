/*
 * Stores one radius value under the key "radius" in a preferences file and reads it back, with a
 * default taken from the settings' radius bounds until a value has been stored.
 */
package de.zennenix.area.AREAModel;

import android.content.Context;
import android.content.SharedPreferences;

import de.zennenix.area.AREASettings.AREASettings;

/**
 * Helper to store the current radius
 *
 */
public class AREARadiusPicker {
	
	private Context context;
	private final String PREFS_NAME = "com.example.area.radius";
	private AREASettings settings;
	
	public AREARadiusPicker(Context context, AREASettings settings){
		this.context=context;
		this.settings=settings;
	}
	
	/**
	 * Set the radius
	 * @param radius 
	 */
	public void setRadius(float radius){
		SharedPreferences settings = this.context.getSharedPreferences(PREFS_NAME, 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putFloat("radius", radius);
	    // commit() writes synchronously, so a getRadius() call made right after this returns the
	    // new value.
	    editor.commit();
	}	
	
	/**
	 * Get the current radius
	 * @return radius
	 */
	public float getRadius(){
		SharedPreferences settings = this.context.getSharedPreferences(PREFS_NAME, 0);
		// The default is a quarter of the span between max and min radius, e.g. min 100, max 900
		// gives 200.
		return settings.getFloat("radius", (this.settings.getMaxRadius()-this.settings.getMinRadius())/4.0f);
	}
	
}
