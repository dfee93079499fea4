/*
 * Provides a ChooseBankShownByBankPayloadRepositoryImpl built with no arguments, a new object on
 * each get().
 */
package com.torletor.platform.lentapay.android.di;

import com.torletor.platform.lentapay.android.repository.ChooseBankShownByBankPayloadRepositoryImpl;

import dagger.internal.Factory;

public final class CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new ChooseBankShownByBankPayloadRepositoryImpl();
  }

  /**
   * Holds the single stateless factory instance, which is created lazily when this holder class is
   * first used.
   */
  public static final class InstanceHolder {
    public static final CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory INSTANCE = new CoreLentaPayModule_ProvideChooseBankShownByBankPayloadRepository$lentapay_androidFactory();
  }
}
