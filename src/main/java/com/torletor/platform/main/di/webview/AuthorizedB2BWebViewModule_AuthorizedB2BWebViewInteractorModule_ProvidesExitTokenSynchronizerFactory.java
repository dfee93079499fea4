/*
 * Builds the exit token synchronizer for the authorized B2B web view from four parts of
 * MainDependencies: a login started on the passport session's issuer, the session token, an
 * authorization check and the push reconcile object.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitTokenSynchronizer;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitTokenSynchronizerFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitTokenSynchronizerFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    // Bound reference to AuthStatusDataSource.isAuthorized()
    return new B2BExitTokenSynchronizer(dependencies.getPassportSession().issuer.startLogin(),
        dependencies.getTokenProvider().getSessionToken(),
        () -> dependencies.getAuthStatusDataSource().isAuthorized(),
        dependencies.getAuthorizationPushReconcile());
  }
}
