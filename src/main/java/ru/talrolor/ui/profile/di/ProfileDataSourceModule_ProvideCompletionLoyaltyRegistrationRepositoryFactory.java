/*
 * Supplies CompletionLoyaltyRegistrationRepositoryImpl, which needs no dependencies. create()
 * returns the one shared factory from InstanceHolder, but each get() on it still builds a new
 * repository, so nothing here makes the repository a singleton.
 */
package ru.talrolor.ui.profile.di;

import dagger.internal.Factory;

import ru.talrolor.ui.profile.integration.CompletionLoyaltyRegistrationRepositoryImpl;

public final class ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new CompletionLoyaltyRegistrationRepositoryImpl();
  }

  public static final class InstanceHolder {
    public static final ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory INSTANCE = new ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory();
  }

  public static ProfileDataSourceModule_ProvideCompletionLoyaltyRegistrationRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
