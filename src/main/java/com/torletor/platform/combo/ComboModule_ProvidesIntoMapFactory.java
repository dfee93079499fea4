/*
 * Exposes the combo API as the value of a map-style binding by forwarding to the API factory.
 */
package com.torletor.platform.combo;

import dagger.internal.Factory;

public final class ComboModule_ProvidesIntoMapFactory implements Factory {
    public final ComboModule_ProvidesComboApiFactory apiProvider;

    public ComboModule_ProvidesIntoMapFactory(ComboModule_ProvidesComboApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Each call goes through the API factory, so it re-runs init on the shared container
        // before provide.
        return (ComboApi) this.apiProvider.get();
    }
}
