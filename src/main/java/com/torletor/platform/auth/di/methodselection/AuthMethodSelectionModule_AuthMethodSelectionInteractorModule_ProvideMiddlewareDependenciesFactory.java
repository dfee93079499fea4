/*
 * Supplies the middleware dependency bundle for the auth method selection screen. Each get()
 * resolves the AuthDependencies and the Router and passes both to provideMiddlewareDependencies.
 */
package com.torletor.platform.auth.di.methodselection;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideMiddlewareDependenciesFactory implements Factory<AuthMethodSelectionMiddlewareSetCreator.Dependencies> {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<Router> routerProvider;

  public AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideMiddlewareDependenciesFactory(
      AuthMethodSelectionModule.AuthMethodSelectionInteractorModule authMethodSelectionInteractorModule,
      InstanceFactory authDependenciesProvider,
      DaggerAuthComponent$AuthComponentImpl.GetRouterProvider routerProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AuthMethodSelectionMiddlewareSetCreator.Dependencies get() {
    // Both providers are read on every get(), so each bundle carries the router that the provider
    // returns at that call.
    AuthDependencies authDependencies = this.authDependenciesProvider.get();
    Router router = this.routerProvider.get();
    // A new AuthMethodSelectionInteractorModule is created for this call, so the bundle depends
    // only on the two values resolved above.
    return new AuthMethodSelectionModule.AuthMethodSelectionInteractorModule().provideMiddlewareDependencies(authDependencies,
        router);
  }
}
