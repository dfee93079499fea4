/*
 * Supplies the cookie factory for the authorized B2B web view, built around the token provider
 * taken from MainDependencies.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieFactory;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieFactoryFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieFactoryFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    // A new B2BCookieFactory is built on each get call; this is the type the middleware factory in
    // this package takes through its cookieFactoryProvider.
    return new B2BCookieFactory(dependencies.getTokenProvider());
  }
}
