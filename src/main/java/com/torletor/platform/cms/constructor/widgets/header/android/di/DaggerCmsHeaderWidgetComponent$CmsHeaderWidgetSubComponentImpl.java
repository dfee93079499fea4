/*
 * Holder for one widget instance's providers. Both fields stay null until the subcomponent factory
 * assigns them, and they are public and mutable so that factory can set them after construction.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetViewModel;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCmsHeaderWidgetComponent$CmsHeaderWidgetSubComponentImpl {
  public Provider<CmsHeaderWidgetInteractor> providesInteractorProvider;

  public Provider<CmsHeaderWidgetViewModel> provideViewModelProvider;
}
