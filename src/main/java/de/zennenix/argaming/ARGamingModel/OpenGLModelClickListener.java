/*
 * Callback that receives the id of a clicked target.
 */
package de.zennenix.argaming.ARGamingModel;

public interface OpenGLModelClickListener {
	public void onTargetClicked(int targetId);
}
