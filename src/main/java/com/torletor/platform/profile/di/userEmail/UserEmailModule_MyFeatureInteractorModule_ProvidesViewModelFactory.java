/*
 * Creates a UserEmailViewModel on each get from the profile dependencies, feature session and
 * email arguments providers. The inputs are fetched and null-checked before construction. The view
 * model also receives the cart cache, a new error formatter over the context, and a save-error
 * message read from the app's string resources.
 */
package com.torletor.platform.profile.di.userEmail;

import com.icemobile.lenta.prod.R;
import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.userEmail.UserEmailArguments;
import com.torletor.platform.profile.userEmail.addEmail.UserEmailViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class UserEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory
    implements Factory {

  public final Provider<ProfileDependencies> dependenciesProvider;
  public final Provider<ProfileFeatureSession> sessionProvider;
  public final InstanceFactory argumentsProvider;

  public UserEmailModule_MyFeatureInteractorModule_ProvidesViewModelFactory(
      UserEmailModule.MyFeatureInteractorModule module,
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
    // The arguments provider is an untyped InstanceFactory, so this cast fails with
    // ClassCastException if it holds anything else.
    UserEmailArguments arguments = (UserEmailArguments) argumentsProvider.get();
    dependencies.getClass();
    session.getClass();
    arguments.getClass();
    // The save-email error text is resolved here on every call from
    // R.string.lp_profile_save_email_error, and Objects.requireNonNull throws NullPointerException
    // if getString returns null.
    return new UserEmailViewModel(
        session,
        arguments,
        dependencies.getRouter(),
        dependencies.getLogger(),
        dependencies.getCartCache(),
        dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()),
        Objects.requireNonNull(
            dependencies.getContext().getString(R.string.lp_profile_save_email_error)));
  }
}
