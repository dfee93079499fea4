/*
 * Component that serves the header widget API. It stores the dependencies passed at construction
 * and returns a memoized factory for per-widget subcomponents. The chain runs from
 * ProvidesSubComponentFactoryFactory through the $1 provider, whose subcomponent factories read
 * this object's stored dependencies provider.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.header.android.di.widget.CmsHeaderWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl implements CmsHeaderWidgetApi {
  // Self-reference that the $1 provider passes on to each subcomponent factory it creates.
  public final DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl cmsHeaderWidgetComponentImpl = this;

  public final Provider<CmsHeaderWidgetComponent.Factory> providesSubComponentFactoryProvider;

  // Shared by every subcomponent created later, so all widget instances see the same dependencies
  // object.
  public final InstanceFactory cmsHeaderWidgetDependenciesProvider;

  public DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl(
      CmsHeaderWidgetDependencies cmsHeaderWidgetDependenciesParam) {
    DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetComponentImpl$1(this);
    // DoubleCheck memoizes the first result, so repeated getHeaderWidgetComponent calls return the
    // same factory.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsHeaderWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    // Dagger's InstanceFactory.create rejects null, so a null dependencies argument fails here,
    // when the component is built.
    this.cmsHeaderWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsHeaderWidgetDependenciesParam);
  }

  @Override
  public final CmsHeaderWidgetComponent.Factory getHeaderWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
