/*
 * Builds one combo carousel sub-component per widget. create wraps the widget instance id and the
 * screen context as fixed-instance providers, then wires the interactor and view-model factories
 * against the parent's shared dependencies. Both factories are memoised, so a sub-component yields
 * one interactor and one view model, and that view model receives the same interactor.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget.CmsComboCarouselWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget.CmsComboCarouselWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory implements CmsComboCarouselWidgetComponent.Factory {
    public final DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl
        cmsComboCarouselWidgetComponentImpl;

    public DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory(
        DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl cmsComboCarouselWidgetComponentImpl) {
      this.cmsComboCarouselWidgetComponentImpl = cmsComboCarouselWidgetComponentImpl;
    }

    @Override
    public final DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl create(CmsWidgetInstanceId widgetInstanceIdParam,
        CmsScreenContext screenContextParam) {
      // A new sub-component per call, so separate create calls never share an interactor or a view
      // model.
      DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl subComponent = new DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl();
      // The id is stored on the sub-component because the interactor factory reads it from that
      // field. The screen context lives only in a local and is reachable solely through the
      // interactor factory.
      subComponent.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceIdParam);
      InstanceFactory screenContextProvider = (InstanceFactory) InstanceFactory.create(screenContextParam);
      // Must be assigned before the next step, which captures this field. In the opposite order
      // the view-model factory would receive a null provider.
      subComponent.providesInteractorProvider = DoubleCheck.provider(new CmsComboCarouselWidgetInteractorModule_ProvidesInteractorFactory(subComponent.widgetInstanceIdProvider, screenContextProvider, cmsComboCarouselWidgetComponentImpl.cmsComboCarouselWidgetDependenciesProvider));
      subComponent.provideViewModelProvider = DoubleCheck.provider(new CmsComboCarouselWidgetInteractorModule_ProvideViewModelFactory(cmsComboCarouselWidgetComponentImpl.cmsComboCarouselWidgetDependenciesProvider, subComponent.providesInteractorProvider));
      return subComponent;
    }
}
