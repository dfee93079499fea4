package com.torletor.platform.cart.android.interval;

import android.content.Context;

import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.cart.android.common.utils.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  public IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory(
      Provider<Context> contextProvider, Provider<RetailBrandProvider> retailBrandProvider) {
    this.contextProvider = contextProvider;
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    RetailBrandProvider brandProvider = retailBrandProvider.get();
    // A new DateFormatter is made on each call and goes only to the default formatter; the
    // UlybkaRadugi formatter gets the Context alone.
    DateFormatter dateFormatter = new DateFormatter(context);
    return new ActiveDeliveryIntervalTextFormatter(brandProvider,
        new DefaultDeliveryIntervalTextFormatter(context, dateFormatter),
        new UlybkaRadugiDeliveryIntervalTextFormatter(context));
  }
}
