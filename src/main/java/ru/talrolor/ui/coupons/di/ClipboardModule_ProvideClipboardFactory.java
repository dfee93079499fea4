/*
 * Builds a clipboard text copier for the injection graph by wrapping the Context taken from the
 * provider; every get() call creates a new ClipboardTextCopy instead of reusing one.
 */
package ru.talrolor.ui.coupons.di;

import android.content.Context;

import com.lansatec.utils.ClipboardTextCopy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClipboardModule_ProvideClipboardFactory implements Factory {
    public final Provider<Context> contextProvider;

    public ClipboardModule_ProvideClipboardFactory(
        ClipboardModule module,
        Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ClipboardTextCopy(this.contextProvider.get());
    }
}
