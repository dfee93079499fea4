/*
 * Holds the per-widget providers as public mutable fields; they stay null until the sub-component
 * factory's create assigns them, and only then can an interactor or view model be obtained.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl {
  public Provider<CmsStoriesWidgetViewModel> provideViewModelProvider;

  public Provider<CmsStoriesWidgetInteractor> providesInteractorProvider;

  public InstanceFactory widgetInstanceIdProvider;
}
