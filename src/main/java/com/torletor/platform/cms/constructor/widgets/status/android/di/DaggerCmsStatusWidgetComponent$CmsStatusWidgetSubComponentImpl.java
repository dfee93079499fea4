/*
 * Holds the two providers of one status widget instance. The fields stay null until the
 * subcomponent factory's create() assigns them, so read them only afterwards.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetViewModel;

import dagger.internal.Provider;

public final class DaggerCmsStatusWidgetComponent$CmsStatusWidgetSubComponentImpl {
  public Provider<CmsStatusWidgetInteractor> providesInteractorProvider;

  public Provider<CmsStatusWidgetViewModel> provideViewModelProvider;
}
