package com.torletor.platform.profile.di;

import com.torletor.platform.profile.ProfileFeatureSession;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ProfileFeatureModule_ProvideProfileFeatureSessionFactory implements Factory<ProfileFeatureSession> {
  public final InstanceFactory dependenciesProvider;

  public ProfileFeatureModule_ProvideProfileFeatureSessionFactory(ProfileFeatureModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ProfileFeatureSession get() {
    // The instance is read once per get(), and the session's supplier then always returns that
    // same object.
    ProfileDependencies dependencies = (ProfileDependencies) dependenciesProvider.instance;
    return new ProfileFeatureSession(() -> dependencies);
  }
}
