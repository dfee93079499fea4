/*
 * Top-level combo carousel component. It is built from the widget dependencies and keeps them in a
 * fixed-instance provider. It hands out one memoised sub-component factory through
 * getComboCarouselWidgetComponent. Sub-component factories created from it read the dependencies
 * provider field directly when creating per-widget graphs.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget.CmsComboCarouselWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl implements CmsComboCarouselWidgetApi {
    /**
     * Set by the field initializer, which runs before the constructor body, so it is already
     * non-null when passed on below.
     */
    public final DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl cmsComboCarouselWidgetComponentImpl = this;

    public final Provider<CmsComboCarouselWidgetComponent.Factory> providesSubComponentFactoryProvider;

    public final InstanceFactory cmsComboCarouselWidgetDependenciesProvider;

    public DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl(
        CmsComboCarouselWidgetDependencies cmsComboCarouselWidgetDependenciesParam) {
      // DoubleCheck memoises the result, so the first get creates the sub-component factory and
      // every later call returns that same factory.
      this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsComboCarouselWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl$1(cmsComboCarouselWidgetComponentImpl)));
      // Assigned after the provider chain above without harm, because nothing is resolved until
      // getComboCarouselWidgetComponent is called. InstanceFactory.create rejects a null
      // dependencies argument.
      this.cmsComboCarouselWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsComboCarouselWidgetDependenciesParam);
    }

    @Override
    public final CmsComboCarouselWidgetComponent.Factory getComboCarouselWidgetComponent() {
      return providesSubComponentFactoryProvider.get();
    }
}
