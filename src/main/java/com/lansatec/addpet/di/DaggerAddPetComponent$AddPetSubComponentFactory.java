/*
 * Creates add-pet subcomponents from the root component. Each create() call builds a new
 * subcomponent and gives it a DoubleCheck-wrapped ViewModel factory that reads the root's
 * dependencies InstanceFactory. As a result, a ViewModel is made once per subcomponent, and
 * separate subcomponents get separate ViewModels.
 */
package com.lansatec.addpet.di;

import com.lansatec.addpet.AddPetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerAddPetComponent$AddPetSubComponentFactory implements AddPetComponent.Factory {
    public final DaggerAddPetComponent$AddPetComponentImpl addPetComponentImpl;

    public DaggerAddPetComponent$AddPetSubComponentFactory(DaggerAddPetComponent$AddPetComponentImpl addPetComponentImpl) {
        this.addPetComponentImpl = addPetComponentImpl;
    }

    @Override 
    public DaggerAddPetComponent$AddPetSubComponentImpl create() {
        DaggerAddPetComponent$AddPetSubComponentImpl addPetSubComponentImpl = new DaggerAddPetComponent$AddPetSubComponentImpl();
        InstanceFactory addPetDependenciesProvider = this.addPetComponentImpl.addPetDependenciesProvider;
        addPetSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new AddPetViewModelModule_ProvidesViewModelFactory(addPetDependenciesProvider));
        return addPetSubComponentImpl;
    }
}
