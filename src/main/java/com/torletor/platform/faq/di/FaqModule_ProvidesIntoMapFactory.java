/*
 * Exposes the FaqApi produced by the wrapped FaqModule_ProvidesFaqApiFactory under its own factory
 * type.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.FaqApi;

import dagger.internal.Factory;

public final class FaqModule_ProvidesIntoMapFactory implements Factory {
    public final FaqModule_ProvidesFaqApiFactory apiProvider;

    public FaqModule_ProvidesIntoMapFactory(FaqModule_ProvidesFaqApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: every get reruns the container init and provide inside the wrapped
        // factory.
        return (FaqApi) this.apiProvider.get();
    }
}
