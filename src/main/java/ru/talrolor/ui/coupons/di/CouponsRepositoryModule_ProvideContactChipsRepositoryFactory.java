/*
 * Provides the contact chips repository. Each get() reads a Context from the provider and passes
 * it to a new ContactChipsRepositoryImpl, so every call returns its own repository instance.
 */
package ru.talrolor.ui.coupons.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.coupons.integration.ContactChipsRepositoryImpl;

public final class CouponsRepositoryModule_ProvideContactChipsRepositoryFactory implements Factory {
    public final Provider<Context> contextProvider;

    public CouponsRepositoryModule_ProvideContactChipsRepositoryFactory(
        CouponsRepositoryModule module,
        Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ContactChipsRepositoryImpl(this.contextProvider.get());
    }
}
