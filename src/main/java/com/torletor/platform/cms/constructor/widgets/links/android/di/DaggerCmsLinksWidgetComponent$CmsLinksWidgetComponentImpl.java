/*
 * Root component of the links widget. It keeps the dependencies given to its constructor in an
 * InstanceFactory and exposes, through CmsLinksWidgetApi, a single cached factory for widget
 * subcomponents.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetApi;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.links.android.di.widget.CmsLinksWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl
      implements CmsLinksWidgetApi {
    /**
     * Self reference handed to child factories so they can reach this component's providers, such
     * as the dependencies provider.
     */
    public final DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl cmsLinksWidgetComponentImpl = this;

    public final Provider<CmsLinksWidgetComponent.Factory> providesSubComponentFactoryProvider;

    public final InstanceFactory cmsLinksWidgetDependenciesProvider;

    @SuppressWarnings("unchecked")
    public DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl(CmsLinksWidgetDependencies cmsLinksWidgetDependenciesParam) {
      // DoubleCheck memoises the result, so getLinksWidgetComponent returns the same factory on
      // every call, and the $1 provider runs only on the first get.
      this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsLinksWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl$1(this)));
      // The dependencies are assigned after the factory provider is built. This works because
      // nothing reads this field until create is called later on a subcomponent factory.
      this.cmsLinksWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsLinksWidgetDependenciesParam);
    }

    @Override
    public CmsLinksWidgetComponent.Factory getLinksWidgetComponent() {
      return providesSubComponentFactoryProvider.get();
    }
  }
