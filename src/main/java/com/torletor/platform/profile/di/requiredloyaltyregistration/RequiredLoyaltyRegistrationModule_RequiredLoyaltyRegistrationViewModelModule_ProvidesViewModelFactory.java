/*
 * Builds the required loyalty registration view model on demand. get() resolves the profile
 * dependencies, the feature session and the screen's arguments, then wires in the router, logger,
 * auth deeplink queue source, snackbar notifier, support methods analytics and a newly built error
 * text formatter. Unlike the paper coupon and paper receipt factories, this one also takes a
 * per-screen argument object, held in an InstanceFactory that returns the instance it was given.
 */
package com.torletor.platform.profile.di.requiredloyaltyregistration;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments;
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RequiredLoyaltyRegistrationModule_RequiredLoyaltyRegistrationViewModelModule_ProvidesViewModelFactory implements Factory<RequiredLoyaltyRegistrationViewModel> {
  public final Provider<ProfileFeatureSession> sessionProvider;

  public final InstanceFactory<RequiredLoyaltyRegistrationArguments> argumentsProvider;

  public final Provider<ProfileDependencies> dependenciesProvider;

  /**
   * The providers are stored without being read, so a dependency that fails to resolve surfaces
   * only when get() is called.
   */
  public RequiredLoyaltyRegistrationModule_RequiredLoyaltyRegistrationViewModelModule_ProvidesViewModelFactory(
      RequiredLoyaltyRegistrationModule.RequiredLoyaltyRegistrationViewModelModule module,
      InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider,
      InstanceFactory<RequiredLoyaltyRegistrationArguments> argumentsProvider) {

    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final RequiredLoyaltyRegistrationViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    RequiredLoyaltyRegistrationArguments arguments = argumentsProvider.get();
    // Each call yields a new view model and a new formatter tied to the dependencies' context.
    return new RequiredLoyaltyRegistrationViewModel(session, arguments, dependencies.getRouter(),
        dependencies.getLogger(), dependencies.getAuthDeeplinkQueueDataSource(),
        dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()),
        dependencies.getSupportMethodsAnalytics());
  }
}
