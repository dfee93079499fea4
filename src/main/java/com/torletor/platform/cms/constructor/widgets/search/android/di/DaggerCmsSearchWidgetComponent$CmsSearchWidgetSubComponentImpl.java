/*
 * Holds the per-widget providers that the subcomponent factory fills in; the object does nothing
 * by itself.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di;

import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl {
  /**
   * These public fields start as null and are set by the factory's create method in dependency
   * order. Reading them before create returns gives null.
   */
  public InstanceFactory widgetInstanceIdProvider;

  public Provider<CmsSearchWidgetInteractor> providesInteractorProvider;

  public Provider<CmsSearchWidgetViewModel> provideViewModelProvider;
}
