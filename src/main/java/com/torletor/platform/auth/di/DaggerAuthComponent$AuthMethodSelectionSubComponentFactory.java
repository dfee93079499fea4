/*
 * Assembles the auth method selection sub-component for one AuthMethodSelectionArguments value.
 * Each create call builds two cached per-sub-component providers: middleware dependencies made
 * from the auth dependencies and the router, and a social session finalizer made from the auth
 * dependencies. It then feeds these into a cached view model provider, together with the parent's
 * shared session and OAuth launcher providers and the wrapped arguments. All providers are lazy,
 * so the view model and its inputs are built on the first get.
 */
package com.torletor.platform.auth.di;

import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer;
import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.SocialOAuthLauncher;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionMiddlewareSetCreator;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideMiddlewareDependenciesFactory;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideSocialSessionFinalizerFactory;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory creating auth method selection sub-component instances.
 */
public final class DaggerAuthComponent$AuthMethodSelectionSubComponentFactory
        implements AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory {
    /**
     * Parent component read on every create call for its auth dependencies, router, session and
     * OAuth launcher providers.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl;

    public DaggerAuthComponent$AuthMethodSelectionSubComponentFactory(DaggerAuthComponent$AuthComponentImpl authComponentImpl) {
        this.authComponentImpl = authComponentImpl;
    }

    /**
     * Creates sub-component implementation instance.
     * Validates the arguments; no caching - creates new instance on every call.
     */
    @Override
    public final DaggerAuthComponent$AuthMethodSelectionSubComponentImpl create(AuthMethodSelectionArguments arguments) {
        // Null arguments throw NullPointerException before any provider is wired.
        Preconditions.checkNotNull(arguments);
        AuthMethodSelectionModule.AuthMethodSelectionInteractorModule module = new AuthMethodSelectionModule.AuthMethodSelectionInteractorModule();
        DaggerAuthComponent$AuthMethodSelectionSubComponentImpl impl = new DaggerAuthComponent$AuthMethodSelectionSubComponentImpl();
        DaggerAuthComponent$AuthComponentImpl authComponentImpl = this.authComponentImpl;
        InstanceFactory authDependenciesProvider = authComponentImpl.authDependenciesProvider;
        DaggerAuthComponent$AuthComponentImpl.GetRouterProvider getRouterProvider = authComponentImpl.getRouterProvider;
        // Must be stored on impl before the view model wiring below, which reads it back from
        // impl; the other order would hand the view model factory a null provider.
        impl.provideMiddlewareDependenciesProvider = DoubleCheck.provider(new AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideMiddlewareDependenciesFactory(module,
                authDependenciesProvider, getRouterProvider));
        InstanceFactory finalizerDependenciesProvider = authComponentImpl.authDependenciesProvider;
        // Cached per sub-component, so the finalizer is created once for this impl and that
        // instance is the one the view model receives.
        impl.provideSocialSessionFinalizerProvider = DoubleCheck.provider(new AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideSocialSessionFinalizerFactory(module,
                finalizerDependenciesProvider));
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        InstanceFactory viewModelDependenciesProvider = authComponentImpl.authDependenciesProvider;
        // The session and OAuth launcher come from the parent's caches, so every method selection
        // sub-component of one component shares them, while the middleware dependencies and
        // finalizer are separate for each create call.
        Provider<AuthFeatureSession> provideAuthFeatureSessionProvider = authComponentImpl.provideAuthFeatureSessionProvider;
        Provider<AuthMethodSelectionMiddlewareSetCreator.Dependencies> provideMiddlewareDependenciesProvider = impl.provideMiddlewareDependenciesProvider;
        Provider<SocialOAuthLauncher> provideSocialOAuthLauncherProvider = authComponentImpl.provideSocialOAuthLauncherProvider;
        Provider<SocialSessionFinalizer> provideSocialSessionFinalizerProvider = impl.provideSocialSessionFinalizerProvider;
        // Example: two create calls with equal arguments give two impls; each view model gets its
        // own middleware dependencies and finalizer but the same session and launcher.
        impl.provideViewModelProvider = DoubleCheck.provider(new AuthMethodSelectionModule_AuthMethodSelectionInteractorModule_ProvideViewModelFactory(module,
                viewModelDependenciesProvider, provideAuthFeatureSessionProvider, provideMiddlewareDependenciesProvider,
                provideSocialOAuthLauncherProvider, provideSocialSessionFinalizerProvider, argumentsProvider));
        return impl;
    }
}
