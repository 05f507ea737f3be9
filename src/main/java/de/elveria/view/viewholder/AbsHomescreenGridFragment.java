package de.elveria.view.viewholder;

import de.elveria.config.HomescreenConfig;
import de.elveria.view.AbsBaseFragment;

/**
 * Base of the grid homescreens, which take a HomescreenConfig.
 */
public abstract class AbsHomescreenGridFragment extends AbsBaseFragment<HomescreenConfig> {
}
