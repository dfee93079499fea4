/*
 * Supplies the recipes widget API for a map binding by forwarding to the API factory. Each get
 * therefore repeats that factory's container init and provide, and nothing extra is cached here.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetApi;

import dagger.internal.Factory;

public final class CmsRecipesWidgetAppModule_ProvidesIntoMapFactory implements Factory<CmsRecipesWidgetApi> {
    public final CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory apiProvider;

    public CmsRecipesWidgetAppModule_ProvidesIntoMapFactory(
            CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final CmsRecipesWidgetApi get() {
        return apiProvider.get();
    }
}
