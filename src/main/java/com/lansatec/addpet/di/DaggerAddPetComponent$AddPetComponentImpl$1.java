/*
 * Supplies the add-pet subcomponent factory. Each get() returns a new
 * DaggerAddPetComponent$AddPetSubComponentFactory bound to the component's addPetComponentImpl,
 * which is that component itself.
 */
package com.lansatec.addpet.di;

import dagger.internal.Provider;

public final class DaggerAddPetComponent$AddPetComponentImpl$1 implements Provider {
    public final DaggerAddPetComponent$AddPetComponentImpl component;

    public DaggerAddPetComponent$AddPetComponentImpl$1(final DaggerAddPetComponent$AddPetComponentImpl component) {
        this.component = component;
    }

    @Override 
    public Object get() {
        return new DaggerAddPetComponent$AddPetSubComponentFactory(this.component.addPetComponentImpl);
    }
}
