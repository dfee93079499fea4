/*
 * Pairs a primary and a secondary configuration accessor, stored as first and second, so both can
 * be passed together as one dependency. Neither field changes after construction.
 */
package ru.rustore.sdk.pushclient.platform;

import ru.rustore.sdk.pushclient.config.PrimaryConfigAccessor;
import ru.rustore.sdk.pushclient.config.SecondaryConfigAccessor;

public final class ComponentsProvider {
    public final PrimaryConfigAccessor first;
    public final SecondaryConfigAccessor second;

    public ComponentsProvider(PrimaryConfigAccessor primaryConfigAccessor, SecondaryConfigAccessor secondaryConfigAccessor) {
        this.first = primaryConfigAccessor;
        this.second = secondaryConfigAccessor;
    }
}
