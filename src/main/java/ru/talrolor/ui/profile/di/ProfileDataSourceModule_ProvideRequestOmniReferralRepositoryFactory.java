/*
 * Dagger factory with no inputs that creates a new RequestOmniReferralRepositoryImpl each time
 * get() runs. create() always returns the single factory stored in InstanceHolder.
 */
package ru.talrolor.ui.profile.di;

import dagger.internal.Factory;

import ru.talrolor.ui.profile.integration.RequestOmniReferralRepositoryImpl;

public final class ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory implements Factory<RequestOmniReferralRepositoryImpl> {
  @Override
  public final RequestOmniReferralRepositoryImpl get() {
    return new RequestOmniReferralRepositoryImpl();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, which the JVM does once, so every create() call
     * shares this object.
     */
    public static final ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory INSTANCE = new ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory();
  }

  public static ProfileDataSourceModule_ProvideRequestOmniReferralRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
