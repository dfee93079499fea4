/*
 * Builds a new ForgottenItemsSessionRepositoryImpl on every get() call with no inputs, so any
 * sharing of session state depends on how the binding is scoped.
 */
package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.domain.ForgottenItemsSessionRepositoryImpl;

import dagger.internal.Factory;

public final class ForgottenItemsRepositoryModule_ProvideForgottenItemsSessionRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new ForgottenItemsSessionRepositoryImpl();
  }
}
