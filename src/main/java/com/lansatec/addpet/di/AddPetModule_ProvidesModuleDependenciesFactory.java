/*
 * Assembles the dependency bundle for the add-pet module. get() pulls a context, router,
 * repository, feature and snackbar notificator from their providers and checks each for null. It
 * wraps them in a new ProvidedAddPetDependencies on every call, because this factory keeps no
 * instance.
 */
package com.lansatec.addpet.di;

import android.content.Context;

import com.lansatec.addpet.repository.AddingPetRepository;
import com.torletor.kmp.addpet.AddPetFeature;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddPetModule_ProvidesModuleDependenciesFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Router> routerProvider;
    public final Provider<AddingPetRepository> addingPetRepositoryProvider;
    public final Provider<AddPetFeature> addPetFeatureProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

    /**
     * Parameters arrive router first, unlike both the field order and the order get() passes to
     * ProvidedAddPetDependencies. The router provider is a DelegateFactory, Dagger's indirection
     * for a cyclic binding, and its delegate must be set before get() runs.
     */
    public AddPetModule_ProvidesModuleDependenciesFactory(DelegateFactory routerProvider, Provider contextProvider, Provider addingPetRepositoryProvider, Provider addPetFeatureProvider, Provider globalSnackbarNotificatorProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.addingPetRepositoryProvider = addingPetRepositoryProvider;
        this.addPetFeatureProvider = addPetFeatureProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    }

    @Override 
    public Object get() {
        Context context = this.contextProvider.get();
        Router router = this.routerProvider.get();
        AddingPetRepository repository = this.addingPetRepositoryProvider.get();
        AddPetFeature feature = this.addPetFeatureProvider.get();
        GlobalSnackbarNotificator notificator = this.globalSnackbarNotificatorProvider.get();
        // All five values are fetched before any check, so every provider runs even if an earlier
        // one yields null. getClass() then throws NullPointerException on the first null value.
        context.getClass();
        router.getClass();
        repository.getClass();
        feature.getClass();
        notificator.getClass();
        return new ProvidedAddPetDependencies(context, repository, feature, router, notificator);
    }
}
