/*
 * Exposes the subcomponent factory from its provider as a Dagger binding. get() returns whatever
 * factoryProvider supplies, unchanged and uncached, so scoping is decided by that provider.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboCarouselWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory> factoryProvider;

  public CmsComboCarouselWidgetModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // No check is made on the returned value, so a null from the provider is passed straight
    // through.
    return factoryProvider.get();
  }
}
