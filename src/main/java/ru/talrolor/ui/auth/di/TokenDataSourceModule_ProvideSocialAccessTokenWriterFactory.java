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
        // Binds setPassportAccessTokenChecked(String) to the NetworkStorageApi instance resolved
        // now. The arity 1, the name and the JVM signature string must stay in step with that
        // method.
        return new TokenDataSourceModule$provideSocialAccessTokenWriter$1(1, this.networkStorageApiProvider.get(), NetworkStorageApi.class, "setPassportAccessTokenChecked", "setPassportAccessTokenChecked(Ljava/lang/String;)V", 0);
    }
}
