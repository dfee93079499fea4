/*
 * Provider that returns the result of the main API factory unchanged, so callers get whatever
 * instance that factory produces on each get().
 */
package com.torletor.platform.main.di;

import dagger.internal.Factory;

public final class MainModule_ProvidesIntoMapFactory implements Factory {
    public final MainModule_ProvidesMainApiFactory apiProvider;

    public MainModule_ProvidesIntoMapFactory(MainModule_ProvidesMainApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return this.apiProvider.get();
    }
}
