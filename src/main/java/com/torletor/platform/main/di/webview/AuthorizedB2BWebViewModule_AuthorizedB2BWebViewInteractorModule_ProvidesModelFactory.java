/*
 * Builds the MVI model behind the authorized B2B web view: the middleware from its provider
 * becomes the only element of a set. That set is combined with the screen arguments and with the
 * dispatchers and logger from MainDependencies into a new model on each get call.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewArguments;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewMiddleware;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesModelFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public final Provider<AuthorizedB2BWebViewArguments> argumentsProvider;

  public final Provider<AuthorizedB2BWebViewMiddleware> middlewareProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesModelFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider<AuthorizedB2BWebViewMiddleware> middlewareProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.middlewareProvider = middlewareProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    AuthorizedB2BWebViewArguments arguments = argumentsProvider.get();
    AuthorizedB2BWebViewMiddleware middleware = middlewareProvider.get();
    // SetsKt.setOf wraps the single middleware in a read-only one-element set, since the model
    // takes its middlewares as a set; adding another middleware means adding it to this call.
    return new AuthorizedB2BWebViewModel(SetsKt.setOf(middleware), arguments,
        dependencies.getDispatchers(), dependencies.getLogger());
  }
}
