/*
 * Holds the widget-level wiring. The constructor stores the given dependencies in an
 * InstanceFactory and builds a cached provider for the sub-component factory.
 * getBannersWidgetComponent returns that factory, so every per-widget sub-component it creates
 * reads the same dependencies object.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetApi;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.widget.CmsBannersWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl implements CmsBannersWidgetApi {
  // A self-reference, so helpers holding the component reach it through the same field name as
  // other component classes use.
  public final DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl cmsBannersWidgetComponentImpl =
      this;

  public final Provider<CmsBannersWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory<CmsBannersWidgetDependencies> cmsBannersWidgetDependenciesProvider;

  public DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl(CmsBannersWidgetDependencies bannersWidgetDependencies) {
    // The helper receives this before the fields below are assigned. It only reads the component
    // inside get(), so it sees the finished fields as long as nothing calls it during
    // construction.
    DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1(this);
    // DoubleCheck memoizes, so the first get() builds one sub-component factory and later calls
    // return that same instance.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsBannersWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    // A null dependencies object fails here with NullPointerException, at component creation
    // rather than later when a widget is built.
    this.cmsBannersWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(bannersWidgetDependencies);
  }

  @Override
  public final CmsBannersWidgetComponent.Factory getBannersWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
