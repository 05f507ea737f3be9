/*
 * Chooses the push implementation on each call: the shared backend singleton when
 * Check.pushService() is true, otherwise a fresh no-op instance.
 */
package de.elveria.feature.push;

import de.elveria.util.Check;

public class PushModuleProvider {
    public static PushModule getPushModule(String entity) {
        if (Check.pushService()) {
            return DefaultPushModule.INSTANCE;
        } else {
            return new NoOpPushModule();
        }
    }
}
