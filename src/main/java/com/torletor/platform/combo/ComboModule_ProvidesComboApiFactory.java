/*
 * Produces the combo feature's API. It feeds the injected dependencies into a shared double-check
 * container and returns what that container provides.
 */
package com.torletor.platform.combo;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComboModule_ProvidesComboApiFactory implements Factory {
    public final Provider<ComboDependencies> dependenciesProvider;

    public ComboModule_ProvidesComboApiFactory(Provider<ComboDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ComboDependencies dependencies = this.dependenciesProvider.get();
        // ComboContainer.INSTANCE is one shared object, so every call to this factory works on the
        // same container.
        DoubleCheckContainer comboApiDoubleCheckContainer = ComboContainer.INSTANCE;
        // init must run before provide so the container has its dependencies before it builds or
        // returns the API.
        comboApiDoubleCheckContainer.init(dependencies);
        // Provided as ComboApi; the cast fails at runtime if the container yields another type.
        return (ComboApi) comboApiDoubleCheckContainer.provide();
    }
}
