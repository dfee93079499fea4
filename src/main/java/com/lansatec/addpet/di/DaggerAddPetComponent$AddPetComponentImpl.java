/*
 * Acts as the root add-pet component: it stores the dependencies bundle in an InstanceFactory and
 * exposes a memoized subcomponent factory through getAddPetFactory(). The constructor sets
 * addPetComponentImpl to this first, then wires the factory provider, then the dependencies. This
 * order is harmless because nothing reads the dependencies until a subcomponent is created.
 */
package com.lansatec.addpet.di;

import com.lansatec.addpet.AddPetApi;
import com.lansatec.addpet.AddPetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerAddPetComponent$AddPetComponentImpl implements AddPetApi {
    public final DaggerAddPetComponent$AddPetComponentImpl addPetComponentImpl;
    public final InstanceFactory addPetDependenciesProvider;
    public final Provider<AddPetComponent.Factory> provideSubComponentFactoryProvider;

    public DaggerAddPetComponent$AddPetComponentImpl(AddPetDependencies addPetDependencies) {
        this.addPetComponentImpl = this;
        AddPetViewModule_ProvideSubComponentFactoryFactory addPetViewModule_ProvideSubComponentFactoryFactory = new AddPetViewModule_ProvideSubComponentFactoryFactory(new DaggerAddPetComponent$AddPetComponentImpl$1(this));
        // DoubleCheck memoizes, so every getAddPetFactory() call returns the same factory
        // instance.
        this.provideSubComponentFactoryProvider = DoubleCheck.provider(addPetViewModule_ProvideSubComponentFactoryFactory);
        this.addPetDependenciesProvider = (InstanceFactory) InstanceFactory.create(addPetDependencies);
    }

    @Override 
    public AddPetComponent.Factory getAddPetFactory() {
        return this.provideSubComponentFactoryProvider.get();
    }
}
