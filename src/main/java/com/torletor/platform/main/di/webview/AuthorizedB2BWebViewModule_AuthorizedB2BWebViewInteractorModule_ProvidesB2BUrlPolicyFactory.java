/*
 * Builds the URL policy for the authorized B2B web view: on every get call, the API gateway
 * servers, the getMonolitServers list and the debugging flag from MainDependencies go into a new
 * B2BUrlPolicy.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesB2BUrlPolicyFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesB2BUrlPolicyFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    // The view model factory in this package reads the same debugging flag from MainDependencies,
    // so policy and view model see one setting for the same dependencies object.
    return new B2BUrlPolicy(dependencies.getApiGatewayServers(), dependencies.getMonolitServers(),
        dependencies.isAuthorizedB2BWebViewDebuggingEnabled());
  }
}
