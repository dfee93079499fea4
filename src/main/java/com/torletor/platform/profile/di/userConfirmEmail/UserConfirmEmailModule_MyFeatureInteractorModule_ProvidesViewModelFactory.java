/*
 * Creates a UserConfirmEmailViewModel on each get from three providers: the shared profile
 * dependencies, the feature session and the screen's email arguments. The values are fetched first
 * and null-checked in that order. They are then wired into the constructor along with an error
 * formatter built fresh from the context.
 */
package com.torletor.platform.profile.di.userConfirmEmail;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.userEmail.UserEmailArguments;
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UserConfirmEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory
    implements Factory {

  public final Provider<ProfileDependencies> dependenciesProvider;
  public final Provider<ProfileFeatureSession> sessionProvider;
  /**
   * Typed only as InstanceFactory, so get casts its value to UserEmailArguments, and any other
   * type fails with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public UserConfirmEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory(
      UserConfirmEmailModule.MyFeatureInteractorModule module,
      InstanceFactory dependenciesProvider,
      Provider sessionProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    UserEmailArguments arguments = (UserEmailArguments) argumentsProvider.get();
    // Each getClass call throws NullPointerException on a null value, so a missing input fails
    // before the view model is constructed.
    dependencies.getClass();
    session.getClass();
    arguments.getClass();
    return new UserConfirmEmailViewModel(
        session,
        arguments,
        dependencies.getRouter(),
        dependencies.getLogger(),
        dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()),
        dependencies.getContext());
  }
}
