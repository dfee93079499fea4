/*
 * Holds one widget instance's cached view model and interactor providers. Both fields stay null
 * until the subcomponent factory's create fills them, so instances should come from there.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetViewModel;

import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentImpl {
  public Provider<CmsTextWidgetViewModel> provideViewModelProvider;

  public Provider<CmsTextWidgetInteractor> providesInteractorProvider;
}
