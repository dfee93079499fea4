/*
 * Dagger Factory that creates a new CustomTabsSocialOAuthLauncher on each get(). It reads the
 * context, the OAuth redirect scheme and the VK ID client id from the shared auth dependencies.
 */
package com.torletor.platform.auth.di.social;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.social.CustomTabsSocialOAuthLauncher;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class SocialAuthModule_ProvideSocialOAuthLauncherFactory implements Factory {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public SocialAuthModule_ProvideSocialOAuthLauncherFactory(
      SocialAuthModule module,
      InstanceFactory authDependenciesProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
  }

  @Override
  public final Object get() {
    AuthDependencies dependencies = authDependenciesProvider.get();
    // The launcher gets the application context rather than the dependencies' context itself.
    // requireNonNull throws NullPointerException if that application context is null.
    return new CustomTabsSocialOAuthLauncher(
        Objects.requireNonNull(dependencies.getContext().getApplicationContext()),
        dependencies.getOauthRedirectScheme(), dependencies.getVkIdClientId());
  }
}
