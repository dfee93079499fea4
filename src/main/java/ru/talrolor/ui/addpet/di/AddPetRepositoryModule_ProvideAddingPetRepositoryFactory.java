/*
 * Dagger factory with no inputs whose get() returns a fresh AddingPetRepositoryImpl on every call.
 */
package ru.talrolor.ui.addpet.di;

import lansatec.addpet.repository.AddingPetRepositoryImpl;

import dagger.internal.Factory;

public final class AddPetRepositoryModule_ProvideAddingPetRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        return new AddingPetRepositoryImpl();
    }
}
