/*
 * Supplies a new AddressesListHasBeenModifiedRepositoryImpl on each get() call; it takes no
 * inputs, so the factory keeps no state.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepositoryImpl;

import dagger.internal.Factory;

public final class ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory implements Factory {

    @Override
    public final Object get() {
        return new AddressesListHasBeenModifiedRepositoryImpl();
    }

}
