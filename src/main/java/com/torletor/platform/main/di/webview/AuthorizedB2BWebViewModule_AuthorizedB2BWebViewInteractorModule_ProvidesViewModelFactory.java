/*
 * Creates the Android view model for the authorized B2B web view on each get call, combining the
 * MVI model, the URL policy and the debugging flag from MainDependencies into a new
 * AuthorizedB2BWebViewViewModel.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewViewModel;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesViewModelFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public final Provider<AuthorizedB2BWebViewModel> modelProvider;

  public final Provider<B2BUrlPolicy> b2bUrlPolicyProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesViewModelFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider,
      Provider<AuthorizedB2BWebViewModel> modelProvider,
      Provider<B2BUrlPolicy> b2bUrlPolicyProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.modelProvider = modelProvider;
    this.b2bUrlPolicyProvider = b2bUrlPolicyProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    AuthorizedB2BWebViewModel model = modelProvider.get();
    B2BUrlPolicy b2bUrlPolicy = b2bUrlPolicyProvider.get();
    // The debugging flag is read from MainDependencies at this point, so it stays fixed for this
    // view model; B2BUrlPolicy got the same flag from MainDependencies when it was built.
    return new AuthorizedB2BWebViewViewModel(model, b2bUrlPolicy,
        dependencies.isAuthorizedB2BWebViewDebuggingEnabled());
  }
}
