/*
 * Root status widget component that holds the dependencies it was created with and serves the
 * subcomponent factory through getStatusWidgetComponent(). Because the factory provider is wrapped
 * in DoubleCheck, the first call creates the factory and later calls return that same one.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetApi;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.status.android.di.widget.CmsStatusWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl implements CmsStatusWidgetApi {
  public final DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl cmsStatusWidgetComponentImpl = this;

  public final Provider<CmsStatusWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory cmsStatusWidgetDependenciesProvider;

  public DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl(
      CmsStatusWidgetDependencies cmsStatusWidgetDependenciesParam) {
    // Passing this before the fields are assigned works because the provider only stores the
    // reference and reads from it when get() is called.
    DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1 subComponentFactoryProvider =
        new DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl$1(this);
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsStatusWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    // InstanceFactory.create rejects a null dependencies object with an exception, so the
    // component cannot be built without one.
    this.cmsStatusWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsStatusWidgetDependenciesParam);
  }

  @Override
  public CmsStatusWidgetComponent.Factory getStatusWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
