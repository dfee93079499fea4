/*
 * Takes the dependencies bundle and checks it for null, then initializes the AddPetContainer
 * singleton with it and returns what the container provides. init must precede provide, and both
 * run again on every get().
 */
package com.lansatec.addpet.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddPetModule_ProvidesMyModuleApiFactory implements Factory {

    public final Provider<AddPetDependencies> dependenciesProvider;

    public AddPetModule_ProvidesMyModuleApiFactory(Provider<AddPetDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override 
    public Object get() {
        AddPetDependencies addPetDependencies = dependenciesProvider.get();
        addPetDependencies.getClass();
        AddPetContainer.INSTANCE.init(addPetDependencies);
        return AddPetContainer.INSTANCE.provide();
    }
}
