/*
 * Dagger factory that builds a new ProfileDeeplinkRepositoryImpl on every get() call and needs no
 * dependencies. create() always hands back the one factory object held in the nested holder class.
 */
package ru.talrolor.ui.profile.di;

import dagger.internal.Factory;

import ru.talrolor.ui.profile.integration.ProfileDeeplinkRepositoryImpl;

public final class ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory implements Factory<ProfileDeeplinkRepositoryImpl> {
  @Override
  public final ProfileDeeplinkRepositoryImpl get() {
    // Nothing is cached here, so repeated calls never share a repository.
    return new ProfileDeeplinkRepositoryImpl();
  }

  /**
   * The JVM initialises this holder only on first access, so INSTANCE is created lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    public static final ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory INSTANCE = new ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory();
  }

  public static ProfileDataSourceModule_ProvideProfileDeeplinkRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
