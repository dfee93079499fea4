/*
 * Provides a SocialAccessTokenWriter built around NetworkStorageApi. Every get() creates a new
 * writer, so writers share state only through the NetworkStorageApi instance the provider returns.
 */
package ru.talrolor.ui.auth.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.network.NetworkStorageApi;

public final class TokenDataSourceModule_ProvideSocialAccessTokenWriterFactory implements Factory {
    public final Provider<NetworkStorageApi> networkStorageApiProvider;

    public TokenDataSourceModule_ProvideSocialAccessTokenWriterFactory(TokenDataSourceModule module, Provider<NetworkStorageApi> networkStorageApiProvider) {
        this.networkStorageApiProvider = networkStorageApiProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new SocialAccessTokenWriter(this.networkStorageApiProvider.get());
    }
}
