/*
 * Provides an AccountsListRepository built with no arguments, a new one on every get(), and
 * InstanceHolder keeps one shared factory because the factory holds no state.
 */
package com.torletor.platform.lentapay.android.di;

import com.torletor.platform.lentapay.AccountsListRepository;

import dagger.internal.Factory;

public final class CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new AccountsListRepository();
  }

  public static final class InstanceHolder {
    public static final CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory INSTANCE = new CoreLentaPayModule_ProvideAccountsListRepository$lentapay_androidFactory();
  }
}
