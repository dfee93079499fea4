/*
 * Provides a PayApprovementRepository built with no arguments, a new one per get(), and
 * InstanceHolder keeps one shared, lazily created factory because the factory holds no state.
 */
package com.torletor.platform.lentapay.android.di;

import com.torletor.platform.lentapay.PayApprovementRepository;

import dagger.internal.Factory;

public final class CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new PayApprovementRepository();
  }

  public static final class InstanceHolder {
    public static final CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory INSTANCE = new CoreLentaPayModule_ProvidePayApprovementRepository$lentapay_androidFactory();
  }
}
