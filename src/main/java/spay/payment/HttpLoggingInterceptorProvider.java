/*
 * Provides the HTTP logging interceptor by reading it from the network component's own provider.
 * The field is reached through a cast, so this works only when the component is an
 * SPayAppComponent.
 */
package spay.payment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {

    public final SPayComponent component;

    public HttpLoggingInterceptorProvider(SPayComponent sPayAppComponent) {
        this.component = sPayAppComponent;
    }

    @Override // javax.inject.Provider
    public final HttpLoggingInterceptor get() {
        HttpLoggingInterceptor httpLoggingInterceptor = (HttpLoggingInterceptor) ((SPayAppComponent) this.component).httpLoggingInterceptorProvider.get();
        // A null from the component fails here with an exception instead of being injected.
        Preconditions.checkNotNullFromComponent(httpLoggingInterceptor);
        return httpLoggingInterceptor;
    }

}
