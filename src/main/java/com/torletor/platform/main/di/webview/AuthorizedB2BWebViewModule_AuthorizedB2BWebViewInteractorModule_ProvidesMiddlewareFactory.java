/*
 * Assembles the middleware for the authorized B2B web view. Each get call takes MainDependencies
 * and five collaborators from their providers: the cookie factory, cookie store, exit cookie
 * parser, exit token synchronizer and URL policy. These go, with the router from MainDependencies,
 * into a new AuthorizedB2BWebViewMiddleware. Nothing is cached here, so whether those
 * collaborators are shared with other consumers depends only on how their providers are scoped.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieFactory;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitTokenSynchronizer;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesMiddlewareFactory
    implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public final Provider<B2BCookieFactory> cookieFactoryProvider;

  public final Provider<B2BCookieStore> cookieStoreProvider;

  public final Provider<B2BExitCookieParser> exitCookieParserProvider;

  public final Provider<B2BExitTokenSynchronizer> exitTokenSynchronizerProvider;

  public final Provider<B2BUrlPolicy> b2bUrlPolicyProvider;

  public AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesMiddlewareFactory(
      AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module,
      InstanceFactory dependenciesProvider,
      Provider<B2BCookieFactory> cookieFactoryProvider,
      Provider<B2BCookieStore> cookieStoreProvider,
      Provider<B2BExitCookieParser> exitCookieParserProvider,
      Provider<B2BExitTokenSynchronizer> exitTokenSynchronizerProvider,
      Provider<B2BUrlPolicy> b2bUrlPolicyProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.cookieFactoryProvider = cookieFactoryProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.exitCookieParserProvider = exitCookieParserProvider;
    this.exitTokenSynchronizerProvider = exitTokenSynchronizerProvider;
    this.b2bUrlPolicyProvider = b2bUrlPolicyProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    // Each collaborator comes from one get call on its provider, in the same order as the
    // constructor arguments.
    B2BCookieFactory cookieFactory = cookieFactoryProvider.get();
    B2BCookieStore cookieStore = cookieStoreProvider.get();
    B2BExitCookieParser exitCookieParser = exitCookieParserProvider.get();
    B2BExitTokenSynchronizer exitTokenSynchronizer = exitTokenSynchronizerProvider.get();
    B2BUrlPolicy b2bUrlPolicy = b2bUrlPolicyProvider.get();
    // Argument order matches the middleware constructor: the five web view collaborators first,
    // then the router from MainDependencies.
    return new AuthorizedB2BWebViewMiddleware(cookieFactory, cookieStore, exitCookieParser,
        exitTokenSynchronizer, b2bUrlPolicy, dependencies.getRouter());
  }
}
