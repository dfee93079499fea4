/*
 * Holds the three per-widget providers in public, mutable fields. The sub-component factory's
 * create fills them right after construction, so they stay null until then.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl {
  public Provider<CmsBannersWidgetInteractor> providesInteractorProvider;

  public InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider;

  public Provider<CmsBannersWidgetViewModel> provideViewModelProvider;
}
