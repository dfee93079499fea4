/*
 * Provides the coupons clipboard repository. Each get() wraps the ClipboardTextCopy taken from
 * clipboardProvider in a new ClipboardRepositoryImpl, so nothing is cached here between calls and
 * the provider decides whether the copier is shared.
 */
package ru.talrolor.ui.coupons.di;

import com.lansatec.utils.ClipboardTextCopy;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.coupons.integration.ClipboardRepositoryImpl;

public final class CouponsRepositoryModule_ProvideClipboardRepositoryFactory implements Factory {
    public final Provider<ClipboardTextCopy> clipboardProvider;

    public CouponsRepositoryModule_ProvideClipboardRepositoryFactory(
        CouponsRepositoryModule module,
        Provider<ClipboardTextCopy> clipboardProvider) {
        this.clipboardProvider = clipboardProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ClipboardRepositoryImpl(this.clipboardProvider.get());
    }
}
