/*
 * Stateless factory, shared through InstanceHolder, that supplies the categories selection result
 * repository.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepositoryImpl;

import dagger.internal.Factory;

public final class LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory implements Factory {

    public static final class InstanceHolder {

        public static final LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory INSTANCE = new LoyaltyModule_ProvideCategoriesSelectionResultRepositoryFactory();
    }

    @Override
    public final Object get() {
        // There is no memoisation here: each get call builds a new repository.
        return new CategoriesSelectionResultRepositoryImpl();
    }
}
