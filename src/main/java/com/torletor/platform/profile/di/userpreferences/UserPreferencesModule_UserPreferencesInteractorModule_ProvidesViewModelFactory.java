/*
 * Builds the user preferences view model as a Dagger Factory from two providers, the profile
 * dependencies and the feature session. Each get() resolves both providers and constructs a new
 * view model, so nothing is reused between calls unless the providers themselves return shared
 * objects. The router, logger and context come from the dependencies object, and the error text
 * formatter is created here around that same context.
 */
package com.torletor.platform.profile.di.userpreferences;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.userpreferences.UserPreferencesViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UserPreferencesModule_UserPreferencesInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<ProfileDependencies> dependenciesProvider;

  public final Provider<ProfileFeatureSession> sessionProvider;

  // The module instance is accepted but not kept; the view model is built directly in get().
  public UserPreferencesModule_UserPreferencesInteractorModule_ProvidesViewModelFactory(UserPreferencesModule.UserPreferencesInteractorModule module,
      InstanceFactory dependenciesProvider, Provider sessionProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    // Dependencies are resolved before the session; both are read once per call and shared by
    // every constructor argument below.
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    // getContext() is called twice, once for the view model and once for the new formatter, so
    // both receive whatever that getter returns on each call.
    return new UserPreferencesViewModel(session, dependencies.getContext(), dependencies.getRouter(),
        dependencies.getLogger(), new ProfileErrorTextFormatter(dependencies.getContext()));
  }
}
