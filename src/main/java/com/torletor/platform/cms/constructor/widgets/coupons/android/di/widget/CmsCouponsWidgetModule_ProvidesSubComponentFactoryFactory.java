/*
 * Exposes the widget subcomponent factory by passing on whatever the wrapped raw provider returns,
 * cast to the component's subcomponent factory type. No new object is created here.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.coupons.android.di.DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsCouponsWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public CmsCouponsWidgetModule_ProvidesSubComponentFactoryFactory(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // A value of any other type makes this cast throw ClassCastException when the binding is
    // requested.
    return (DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentFactory) factoryProvider.get();
  }
}
