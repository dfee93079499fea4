/*
 * Supplies the loyalty registration view model to a Dagger graph. get first reads the profile
 * dependencies, the feature session and the screen arguments from their providers. It then builds
 * a new view model from those values, several services taken from the dependencies bundle and a
 * fresh error text formatter.
 */
package com.torletor.platform.profile.di.loyaltyregistration;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LoyaltyRegistrationModule_LoyaltyRegistrationViewModelModule_ProvidesViewModelFactory implements Factory<LoyaltyRegistrationViewModel> {
  public final Provider<ProfileDependencies> dependenciesProvider;

  public final Provider<ProfileFeatureSession> sessionProvider;

  /**
   * An InstanceFactory hands back the one value it was created with, so every view model built
   * here receives the same arguments object.
   */
  public final InstanceFactory<LoyaltyRegistrationArguments> argumentsProvider;

  public LoyaltyRegistrationModule_LoyaltyRegistrationViewModelModule_ProvidesViewModelFactory(
      LoyaltyRegistrationModule.LoyaltyRegistrationViewModelModule module,
      InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider,
      InstanceFactory<LoyaltyRegistrationArguments> argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final LoyaltyRegistrationViewModel get() {
    // All three providers are queried on each call, before the view model is constructed.
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    LoyaltyRegistrationArguments arguments = argumentsProvider.get();
    // The formatter and the view model both take their context from dependencies.getContext(). A
    // new formatter is created for every view model rather than shared between them.
    return new LoyaltyRegistrationViewModel(session, arguments, dependencies.getRouter(), dependencies.getLogger(),
        dependencies.getCompletionLoyaltyRegistrationRepository(), dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()), dependencies.getBrandConfigProvider(),
        dependencies.getContext());
  }
}
