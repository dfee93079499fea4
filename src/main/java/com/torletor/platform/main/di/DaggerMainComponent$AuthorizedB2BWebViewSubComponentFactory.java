/*
 * Builds one authorized B2B web-view subcomponent per call to create, wiring its object graph from
 * the given arguments and the parent component's main dependencies. The B2B cookie, exit-token and
 * URL-policy providers feed the middleware. The middleware and the arguments feed the model, and
 * the model plus the URL policy feed the view model. Every provider is wrapped in DoubleCheck, so
 * within one subcomponent each type is built at most once, on first get(). Two create calls share
 * nothing except the parent's providers.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule.AuthorizedB2BWebViewSubComponent;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesB2BUrlPolicyFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieFactoryFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieStoreFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitCookieParserFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitTokenSynchronizerFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesMiddlewareFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesModelFactory;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewArguments;
import com.torletor.platform.main.webview.authorizedb2b.B2BCookieFactory;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser;
import com.torletor.platform.main.webview.authorizedb2b.B2BExitTokenSynchronizer;
import com.torletor.platform.main.webview.authorizedb2b.B2BUrlPolicy;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewMiddleware;
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerMainComponent$AuthorizedB2BWebViewSubComponentFactory
        implements AuthorizedB2BWebViewModule.AuthorizedB2BWebViewSubComponent.Factory {
    /**
     * Parent component whose mainDependenciesProvider is read on each create call; the factories
     * built here hold it, not a copy of its dependencies.
     */
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;

    public DaggerMainComponent$AuthorizedB2BWebViewSubComponentFactory(DaggerMainComponent$MainComponentImpl mainComponentImpl) {
        this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public final DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl create(
            AuthorizedB2BWebViewArguments arguments) {
        // getClass() throws NullPointerException on a null argument, so a missing argument fails
        // here rather than later inside a provider's get().
        arguments.getClass();
        // A fresh module instance per subcomponent; every module factory below receives this same
        // instance.
        AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule module =
                new AuthorizedB2BWebViewModule.AuthorizedB2BWebViewInteractorModule();
        DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl impl = new DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl();
        // Wraps the already-checked arguments so the model factory can receive them as a provider.
        impl.argumentsProvider =
                (InstanceFactory) InstanceFactory.create(arguments);
        // Same object as the field read again in the later steps; the local only shortens this
        // first use.
        InstanceFactory mainDependenciesProvider = this.mainComponentImpl.mainDependenciesProvider;
        // Kept in a local because the same memoized provider is handed to the middleware below, so
        // the middleware and any later reader of the field see one cookie factory.
        Provider<B2BCookieFactory> cookieFactoryProvider =
                DoubleCheck.provider(new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieFactoryFactory(
                        module, mainDependenciesProvider));
        impl.providesCookieFactoryProvider = cookieFactoryProvider;
        // The cookie store and exit cookie parser factories take no module or dependencies. Each
        // is still memoized, so the middleware gets one instance per subcomponent.
        impl.providesCookieStoreProvider = DoubleCheck.provider(
                new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieStoreFactory());
        Provider<B2BExitCookieParser> exitCookieParserProvider =
                DoubleCheck.provider(new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitCookieParserFactory());
        impl.providesExitCookieParserProvider = exitCookieParserProvider;
        // Built before the middleware because the middleware factory takes this provider as an
        // input.
        Provider<B2BExitTokenSynchronizer> exitTokenSynchronizerProvider = DoubleCheck.provider(
                new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitTokenSynchronizerFactory(
                        module, this.mainComponentImpl.mainDependenciesProvider));
        impl.providesExitTokenSynchronizerProvider = exitTokenSynchronizerProvider;
        // Stored both locally and on impl; the view model step reads the field, and the middleware
        // step reads the local, and both are the same provider, so one URL policy instance is
        // shared.
        Provider<B2BUrlPolicy> urlPolicyProvider = DoubleCheck.provider(new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesB2BUrlPolicyFactory(
                module, this.mainComponentImpl.mainDependenciesProvider));
        impl.providesB2BUrlPolicyProvider = urlPolicyProvider;
        // Depends on all five B2B providers above, so this step must follow them; reordering would
        // pass unassigned locals or null fields.
        Provider<AuthorizedB2BWebViewMiddleware> middlewareProvider = DoubleCheck.provider(
                new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesMiddlewareFactory(
                        module, this.mainComponentImpl.mainDependenciesProvider,
                        cookieFactoryProvider, impl.providesCookieStoreProvider, exitCookieParserProvider,
                        exitTokenSynchronizerProvider, urlPolicyProvider));
        impl.providesMiddlewareProvider = middlewareProvider;
        // The model takes the arguments and the middleware. Because of DoubleCheck, the model and
        // any other consumer get the same middleware instance.
        Provider<AuthorizedB2BWebViewModel> modelProvider =
                DoubleCheck.provider(new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesModelFactory(
                        module, this.mainComponentImpl.mainDependenciesProvider,
                        impl.argumentsProvider, middlewareProvider));
        impl.providesModelProvider = modelProvider;
        // The last link in the chain: its get() pulls the model, which pulls the middleware, which
        // pulls the cookie, token and policy objects, all lazily on first request.
        impl.providesViewModelProvider =
                DoubleCheck.provider(new AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesViewModelFactory(
                        module, this.mainComponentImpl.mainDependenciesProvider,
                        modelProvider, impl.providesB2BUrlPolicyProvider));
        // All provider fields on impl are assigned by this point; the impl does nothing on its own
        // before create fills it.
        return impl;
    }
}
