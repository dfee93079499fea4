/*
 * Dagger factory producing a profile feature session. get() resolves the dependencies once and
 * captures them in a lambda that calls module.provideUserClient whenever the session invokes it.
 */
package com.torletor.platform.profile.di;

import com.torletor.platform.profile.ProfileFeatureSession;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ProfileFeatureModule_ProvideProfileFeatureSessionFactory implements Factory<ProfileFeatureSession> {
  public final ProfileFeatureModule module;

  public final InstanceFactory dependenciesProvider;

  public ProfileFeatureModule_ProvideProfileFeatureSessionFactory(ProfileFeatureModule module,
      InstanceFactory dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ProfileFeatureSession get() {
    // The raw InstanceFactory returns Object, so this cast throws ClassCastException if another
    // type was bound.
    ProfileDependencies dependencies = (ProfileDependencies) dependenciesProvider.get();
    return new ProfileFeatureSession(() -> module.provideUserClient(dependencies));
  }
}
