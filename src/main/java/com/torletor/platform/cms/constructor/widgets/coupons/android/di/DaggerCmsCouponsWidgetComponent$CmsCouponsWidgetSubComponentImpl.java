/*
 * Holds one widget instance's bindings in mutable fields that stay null until the sub-component
 * factory fills them in create().
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentImpl {
  public InstanceFactory widgetInstanceIdProvider;

  public Provider<CmsCouponsWidgetInteractor> providesInteractorProvider;

  /**
   * This provider is built on the interactor provider above, so both resolve to the same single
   * interactor within one sub-component.
   */
  public Provider<CmsCouponsWidgetViewModel> provideViewModelProvider;
}
