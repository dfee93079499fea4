/*
 * Builds the agreements sub-component for one title, url and agreementsKey triple by wiring fresh
 * providers onto a new holder object. Each create call rejects null inputs and wraps them as
 * fixed-value providers. It then chains them with the parent's auth dependencies into a cached
 * interactor provider, and that provider together with the router feeds a cached view model
 * provider. The caching is lazy, so nothing is built until a provider's get is first called.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.di.agreements.AgreementsModule;
import com.torletor.platform.auth.di.agreements.AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.auth.di.agreements.AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory creating agreements sub-component instances.
 */
public final class DaggerAuthComponent$AgreementsSubComponentFactory
        implements AgreementsModule.AgreementsSubComponent.Factory {
    /**
     * Parent component whose auth dependencies and router provider are read on every create call;
     * it is shared by every sub-component this factory makes.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl;

    public DaggerAuthComponent$AgreementsSubComponentFactory(DaggerAuthComponent$AuthComponentImpl authComponentImpl) {
        this.authComponentImpl = authComponentImpl;
    }

    /**
     * Creates sub-component implementation instance.
     * Validates all input parameters; no caching - creates new instance on every call.
     */
    @Override
    public final DaggerAuthComponent$AgreementsSubComponentImpl create(String title, String url, String agreementsKey) {
        // A null title, url or key throws NullPointerException here, before any provider is wired.
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(agreementsKey);
        AgreementsModule.AgreementsInteractorModule module = new AgreementsModule.AgreementsInteractorModule();
        DaggerAuthComponent$AgreementsSubComponentImpl impl = new DaggerAuthComponent$AgreementsSubComponentImpl();
        impl.titleProvider = (InstanceFactory) InstanceFactory.create(title);
        impl.urlProvider = (InstanceFactory) InstanceFactory.create(url);
        // The key is held only in this local provider and captured by the interactor factory;
        // unlike title and url it is not stored on impl.
        InstanceFactory agreementsKeyProvider = (InstanceFactory) InstanceFactory.create(agreementsKey);
        DaggerAuthComponent$AuthComponentImpl authComponentImpl = this.authComponentImpl;
        InstanceFactory authDependenciesProvider = authComponentImpl.authDependenciesProvider;
        InstanceFactory titleProvider = impl.titleProvider;
        InstanceFactory urlProvider = impl.urlProvider;
        // DoubleCheck makes the interactor one instance per sub-component, and this same provider
        // is passed to the view model factory below, so the view model and any reader of
        // providesInteractorProvider share that one interactor.
        Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory(module,
                authDependenciesProvider, titleProvider, urlProvider, agreementsKeyProvider));
        InstanceFactory viewModelDependenciesProvider = authComponentImpl.authDependenciesProvider;
        DaggerAuthComponent$AuthComponentImpl.GetRouterProvider getRouterProvider = authComponentImpl.getRouterProvider;
        // Example: calling provideViewModelProvider.get() twice on one impl returns the same view
        // model, while a second create call yields a new impl with its own caches and so a
        // distinct view model and interactor.
        impl.provideViewModelProvider = DoubleCheck.provider(new AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory(module,
                viewModelDependenciesProvider, interactorProvider, getRouterProvider));
        return impl;
    }
}
