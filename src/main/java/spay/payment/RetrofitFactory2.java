/*
 * Dagger factory that builds a new Retrofit instance on each call, using the provided
 * OkHttpClient, the base URL from ApiUrlProvider and a Gson JSON converter.
 */
package spay.payment;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory2 implements Factory {
    public final Provider clientProvider;

    public RetrofitFactory2(Provider provider) {
        this.clientProvider = provider;
    }

    @Override
    public final Object get() {
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        client.getClass();
        Retrofit.Builder builder = new Retrofit.Builder();
        String baseUrl = ApiUrlProvider.getBaseUrl();
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so ApiUrlProvider
        // has to supply one that does.
        builder.baseUrl(baseUrl);
        builder.callFactory = client;
        Gson gson = new Gson();
        builder.addConverterFactory(new GsonConverterFactory(gson));
        return builder.build();
    }
}
