/*
 * Holds the ViewModel provider, which stays null until the subcomponent factory's create() assigns
 * it.
 */
package com.lansatec.addpet.di;

import lansatec.addpet.AddPetViewModel;

import dagger.internal.Provider;

public final class DaggerAddPetComponent$AddPetSubComponentImpl {
    public Provider<AddPetViewModel> providesViewModelProvider;
}
