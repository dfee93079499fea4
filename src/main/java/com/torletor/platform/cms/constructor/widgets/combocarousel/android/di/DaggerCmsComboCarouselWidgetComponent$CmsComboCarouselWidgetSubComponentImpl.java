/*
 * Plain holder for one widget's providers. The sub-component factory's create fills in each field,
 * and the fields stay null until then.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl {
    public InstanceFactory widgetInstanceIdProvider;

    public Provider<CmsComboCarouselWidgetInteractor> providesInteractorProvider;

    public Provider<CmsComboCarouselWidgetViewModel> provideViewModelProvider;
}
