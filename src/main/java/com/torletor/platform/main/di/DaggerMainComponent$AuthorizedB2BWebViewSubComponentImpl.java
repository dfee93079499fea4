/*
 * Holds the providers of one authorized B2B web-view subcomponent as public, mutable fields. The
 * subcomponent factory's create method assigns them right after construction, and they stay null
 * until then.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewViewModel;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieFactory;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitTokenSynchronizer;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewMiddleware;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl {
    /**
     * Raw InstanceFactory over the arguments passed to create; it returns that same object on
     * every get().
     */
    public InstanceFactory argumentsProvider;
    public Provider<B2BCookieFactory> providesCookieFactoryProvider;
    /**
     * All the providers below are DoubleCheck-wrapped by the factory, so repeated get() calls on
     * one impl return the same instance.
     */
    public Provider<B2BCookieStore> providesCookieStoreProvider;
    public Provider<B2BExitCookieParser> providesExitCookieParserProvider;
    public Provider<B2BExitTokenSynchronizer> providesExitTokenSynchronizerProvider;
    public Provider<B2BUrlPolicy> providesB2BUrlPolicyProvider;
    public Provider<AuthorizedB2BWebViewMiddleware> providesMiddlewareProvider;
    public Provider<AuthorizedB2BWebViewModel> providesModelProvider;
    public Provider<AuthorizedB2BWebViewViewModel> providesViewModelProvider;

}
