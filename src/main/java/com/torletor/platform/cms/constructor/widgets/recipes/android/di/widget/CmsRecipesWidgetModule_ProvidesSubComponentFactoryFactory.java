/*
 * Exposes a subcomponent factory from the recipes widget component by passing each request
 * straight to the provider given at construction.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.recipes.android.di.DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1;

import dagger.internal.Factory;

public final class CmsRecipesWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1 factoryProvider;

  public CmsRecipesWidgetModule_ProvidesSubComponentFactoryFactory(
      DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // This class does no caching, so any reuse of the result depends on how factoryProvider
    // behaves.
    return factoryProvider.get();
  }
}
