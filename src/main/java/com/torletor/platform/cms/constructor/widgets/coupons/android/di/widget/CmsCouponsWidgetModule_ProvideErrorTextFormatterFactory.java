/*
 * Turns the component's context into a coupons widget error text formatter. Each get() asks the
 * context provider for a value, casts it to an Android Context and wraps it in a new formatter, so
 * formatters are not shared between calls.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import android.content.Context;

import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetErrorTextFormatter;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl;

import dagger.internal.Factory;

public final class CmsCouponsWidgetModule_ProvideErrorTextFormatterFactory implements Factory {
  public final DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl.GetContextProvider contextProvider;

  public CmsCouponsWidgetModule_ProvideErrorTextFormatterFactory(
      DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields anything other than a Context.
    Context context = (Context) contextProvider.get();
    return new CmsCouponsWidgetErrorTextFormatter(context);
  }
}
