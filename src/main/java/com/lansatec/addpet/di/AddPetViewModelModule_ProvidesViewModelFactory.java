/*
 * Builds the add-pet ViewModel from the dependencies bundle. get() reads the bundle from its
 * provider, checks it for null and unpacks its five parts. It passes them to AddPetViewModel in
 * the order context, repository, feature, router, notificator.
 * DaggerAddPetComponent$AddPetSubComponentFactory.create() wraps this factory in DoubleCheck, so
 * each subcomponent builds the ViewModel once.
 */
package com.lansatec.addpet.di;

import lansatec.addpet.AddPetViewModel;

import android.content.Context;

import com.lansatec.addpet.repository.AddingPetRepository;
import com.torletor.kmp.addpet.AddPetFeature;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AddPetViewModelModule_ProvidesViewModelFactory implements Factory {
    public final Provider<AddPetDependencies> dependenciesProvider;

    public AddPetViewModelModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override 
    public Object get() {
        AddPetDependencies addPetDependencies = dependenciesProvider.get();
        // Only the bundle is null-checked here, and its five getter results go to the constructor
        // unchecked.
        addPetDependencies.getClass();
        Context context = addPetDependencies.getContext();
        Router router = addPetDependencies.getRouter();
        AddPetFeature addPetFeature = addPetDependencies.getAddPetFeature();
        AddingPetRepository addingPetRepository = addPetDependencies.getAddingPetRepository();
        GlobalSnackbarNotificator globalSnackbarNotificator = addPetDependencies.getGlobalSnackbarNotificator();
        return new AddPetViewModel(context, addingPetRepository, addPetFeature, router, globalSnackbarNotificator);
    }
}
