/*
 * Dagger factory that builds the combo-listing payload resolver from the CMS constructor
 * coordinator held in the combo dependencies. Each get() returns a new
 * CmsComboListingPayloadResolver, and the interactor factory then passes it into
 * ResolvePayloadMiddleware.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboListingPayloadResolver;
import com.torletor.platform.combo.ComboDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComboListingModule_ComboListingInteractorModule_ProvidesPayloadResolverFactory implements Factory {
    public final Provider<ComboDependencies> dependenciesProvider;

    public ComboListingModule_ComboListingInteractorModule_ProvidesPayloadResolverFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ComboDependencies comboDependencies = this.dependenciesProvider.get();
        return new CmsComboListingPayloadResolver(comboDependencies.getCmsConstructorCoordinator());
    }
}
