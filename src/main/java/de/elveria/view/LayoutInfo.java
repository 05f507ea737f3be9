/*
 * Defines integer layout version constants, and an IntDef annotation that lets lint limit int
 * values to these four.
 */
package de.elveria.view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LayoutInfo {
    int VERSION_NONE = -1;
    int VERSION_ALL = 0;
    int VERSION_1 = 1;
    int VERSION_2 = 2;

    @IntDef({VERSION_NONE, VERSION_ALL, VERSION_1, VERSION_2})
    @Retention(RetentionPolicy.SOURCE)
    @interface Version {}
}
