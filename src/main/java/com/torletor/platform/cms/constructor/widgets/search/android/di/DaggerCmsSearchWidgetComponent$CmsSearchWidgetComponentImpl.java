/*
 * Serves as the search widget's top-level component and implements CmsSearchWidgetApi. It holds
 * the widget dependencies passed to its constructor and a cached factory for per-widget
 * subcomponents. Subcomponent factories read cmsSearchWidgetDependenciesProvider from this object,
 * so those dependencies are shared by every widget instance created through it.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetApi;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.search.android.di.widget.CmsSearchWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl implements CmsSearchWidgetApi {
  /**
   * This self-reference is what the provider and subcomponent factories read back when they need
   * the component.
   */
  public final DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl cmsSearchWidgetComponentImpl = this;

  public final Provider<CmsSearchWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory cmsSearchWidgetDependenciesProvider;

  public DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl(
      CmsSearchWidgetDependencies cmsSearchWidgetDependenciesParam) {
    // Passing this before the constructor finishes works only because the provider just stores the
    // reference and is not asked for a value until later.
    DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1 factoryProvider = new DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl$1(this);
    // DoubleCheck makes every getSearchWidgetComponent call after the first return the same
    // subcomponent factory.
    this.providesSubComponentFactoryProvider = (Provider) DoubleCheck.provider(new CmsSearchWidgetModule_ProvidesSubComponentFactoryFactory(factoryProvider));
    // Because this is stored only after the provider is built, the subcomponent factory must not
    // read it during construction.
    this.cmsSearchWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsSearchWidgetDependenciesParam);
  }

  @Override
  public final CmsSearchWidgetComponent.Factory getSearchWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
