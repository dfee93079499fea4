/*
 * Dagger factory with no dependencies that returns a new ChooseBankRequiresLoginRepositoryImpl on
 * every get() call.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepositoryImpl;

import dagger.internal.Factory;

public final class CoreAuthModule_ProvideChooseBankRequiresLoginRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new ChooseBankRequiresLoginRepositoryImpl();
  }
}
