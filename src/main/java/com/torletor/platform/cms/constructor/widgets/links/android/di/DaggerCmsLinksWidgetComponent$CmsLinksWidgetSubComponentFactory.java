/*
 * Creates a per-widget subcomponent from a widget instance id and a screen context provider, each
 * wrapped in an InstanceFactory. It wires an interactor provider and a view model provider that
 * draw on these values and on the parent's dependencies. Both providers are memoised with
 * DoubleCheck, so within one subcomponent the interactor and view model are built once on first
 * use and then reused, while each create call yields fresh ones.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.links.android.di.widget.CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.widget.CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory implements CmsLinksWidgetComponent.Factory {
    public final DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl cmsLinksWidgetComponentImpl;

    public DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentFactory(
        DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl cmsLinksWidgetComponentImpl) {
      this.cmsLinksWidgetComponentImpl = cmsLinksWidgetComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentImpl create(
        CmsWidgetInstanceId widgetInstanceId, CmsScreenContextProvider cmsScreenContextProvider) {
      // Rejects a null screen context provider with NullPointerException before any wiring starts.
      Preconditions.checkNotNull(cmsScreenContextProvider);
      DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentImpl subComponent = new DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentImpl();
      subComponent.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceId);
      // This assignment must come before the view model line below, because that factory receives
      // this field's current value; with the order swapped it would capture null.
      subComponent.providesInteractorProvider = DoubleCheck.provider(new CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvidesInteractorFactory(subComponent.widgetInstanceIdProvider, (InstanceFactory) InstanceFactory.create(cmsScreenContextProvider), cmsLinksWidgetComponentImpl.cmsLinksWidgetDependenciesProvider));
      // The view model receives the same memoised interactor provider, so it shares one interactor
      // with any other consumer of this subcomponent.
      subComponent.provideViewModelProvider = DoubleCheck.provider(new CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvideViewModelFactory(cmsLinksWidgetComponentImpl.cmsLinksWidgetDependenciesProvider, subComponent.providesInteractorProvider));
      return subComponent;
    }
  }
