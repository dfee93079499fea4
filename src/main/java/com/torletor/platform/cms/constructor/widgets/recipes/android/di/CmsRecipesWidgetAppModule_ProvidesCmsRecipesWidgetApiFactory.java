/*
 * Provides the recipes widget API by passing the dependencies to a shared container and returning
 * what that container provides. Every get call runs init again before provide.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory implements Factory<CmsRecipesWidgetApi> {
    public final Provider<CmsRecipesWidgetDependencies> dependenciesProvider;

    public CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory(
            Provider<CmsRecipesWidgetDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final CmsRecipesWidgetApi get() {
        CmsRecipesWidgetDependencies dependencies = dependenciesProvider.get();
        // INSTANCE is one shared object, so every call of this factory reaches the same container.
        DoubleCheckContainer container = CmsRecipesWidgetContainer.INSTANCE;
        container.init(dependencies);
        return (CmsRecipesWidgetApi) container.provide();
    }
}
