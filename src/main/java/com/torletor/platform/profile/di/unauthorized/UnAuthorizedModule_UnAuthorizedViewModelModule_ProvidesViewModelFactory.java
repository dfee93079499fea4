/*
 * Builds an UnAuthorizedViewModel each time get is called, taking every collaborator from the
 * ProfileDependencies that the provider returns. The module argument is accepted but not stored,
 * so that provider is the factory's only state.
 */
package com.torletor.platform.profile.di.unauthorized;

import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.unauthorized.UnAuthorizedViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UnAuthorizedModule_UnAuthorizedViewModelModule_ProvidesViewModelFactory
    implements Factory {

  public final Provider<ProfileDependencies> dependenciesProvider;

  public UnAuthorizedModule_UnAuthorizedViewModelModule_ProvidesViewModelFactory(
      UnAuthorizedModule.UnAuthorizedViewModelModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ProfileDependencies dependencies = this.dependenciesProvider.get();
    // getClass throws NullPointerException when the provider yields null, which stops the call
    // before any dependency getter runs.
    dependencies.getClass();
    // The first constructor argument comes from calling the profile factory's create with the user
    // client on every get.
    return new UnAuthorizedViewModel(
        dependencies.getProfileFactory().create(dependencies.getUserClient()),
        dependencies.getRouter(),
        dependencies.getSupportMethodsDataSource(),
        dependencies.getSupportMethodsAnalytics(),
        dependencies.getAuthStatusDataSource(),
        dependencies.getTogglesRepository(),
        dependencies.getBrandConfigProvider(),
        dependencies.getNotificationManagerCompat(),
        dependencies.getUnAuthorizedCache(),
        dependencies.getProfileDeeplinkRepository(),
        dependencies.getLogger(),
        dependencies.getCmsPlacesReloadMiddlewareFactory());
  }
}
