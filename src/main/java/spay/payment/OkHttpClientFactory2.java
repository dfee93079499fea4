/*
 * Builds a new OkHttpClient from the builder supplied by its provider on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory2 implements Factory<OkHttpClient> {
    public final Provider builderProvider;

    public OkHttpClientFactory2(OkHttpModule okHttpModule, Provider provider) {
        this.builderProvider = provider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient.Builder builder = (OkHttpClient.Builder) this.builderProvider.get();
        // A null builder throws NullPointerException here.
        builder.getClass();
        return new OkHttpClient(builder);
    }
}
