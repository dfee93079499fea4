/*
 * Dagger factory that builds an OkHttp logging interceptor on each get call, writing its output
 * through an ApiLogger made from the client config and the request logger.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory {
    public final Provider clientProvider;
    public final Provider loggerProvider;

    public LoggingInterceptorFactory(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.loggerProvider = provider2;
    }

    @Override
    public final Object get() {
        HttpClientConfig config = (HttpClientConfig) this.clientProvider.get();
        RequestLogger repository = (RequestLogger) this.loggerProvider.get();
        // A null config or logger from either provider fails here with NullPointerException.
        config.getClass();
        repository.getClass();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new ApiLogger(config, repository));
        // BODY level logs request and response lines, headers and bodies, so full payloads reach
        // ApiLogger.
        interceptor.level = HttpLoggingInterceptor.Level.BODY;
        return interceptor;
    }
}
