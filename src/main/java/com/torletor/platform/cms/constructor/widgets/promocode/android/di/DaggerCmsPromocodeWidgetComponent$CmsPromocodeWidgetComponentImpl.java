/*
 * Parent component for the promocode widget and its CmsPromocodeWidgetApi implementation. It keeps
 * the injected widget dependencies in an InstanceFactory and serves a lazily built, cached factory
 * for per-widget sub-components, which read those dependencies each time a sub-component is
 * created.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget.CmsPromocodeWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl implements CmsPromocodeWidgetApi {
  public final InstanceFactory cmsPromocodeWidgetDependenciesProvider;

  public final Provider<CmsPromocodeWidgetComponent.Factory> providesSubComponentFactoryProvider;

  /**
   * Field initializers run before the constructor body, so this self-reference is already set when
   * the constructor passes it on.
   */
  public final DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl cmsPromocodeWidgetComponentImpl = this;

  public DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl(
      CmsPromocodeWidgetDependencies cmsPromocodeWidgetDependencies) {
    DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1(cmsPromocodeWidgetComponentImpl);
    // DoubleCheck builds the factory on the first getPromocodeWidgetComponent() call, after the
    // dependencies field below is set, and returns that same instance on every later call.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsPromocodeWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    this.cmsPromocodeWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsPromocodeWidgetDependencies);
  }

  @Override
  public CmsPromocodeWidgetComponent.Factory getPromocodeWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
