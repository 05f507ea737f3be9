/*
 * A memberless type that HomescreenGridFragmentV1 implements, adding nothing to override.
 */
package de.elveria.view;

public interface HomescreenGridFragment {
}
