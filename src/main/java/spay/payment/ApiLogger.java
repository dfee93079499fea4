/*
 * Connects OkHttp's HttpLoggingInterceptor to the SDK: each log line goes to a LogRequestAction,
 * together with the init config held by the request logger.
 */
package spay.payment;

import okhttp3.logging.HttpLoggingInterceptor;

import spay.sdk.api.SPaySdkInitConfig;

public final class ApiLogger implements HttpLoggingInterceptor.Logger {

    public final HttpClientConfig owner;

    public final RequestLogger configProvider;

    public ApiLogger(HttpClientConfig httpClientConfig, RequestLogger requestLogger) {
        this.owner = httpClientConfig;
        this.configProvider = requestLogger;
    }

    /**
     * The RequestLogger must be a LoggerState whose config is already set; a null config throws
     * MerchantOptionsNullException, so no line is logged before that.
     */
    @Override
    public final void log(String str) {
        SPaySdkInitConfig sPaySdkInitConfig = ((LoggerState) this.configProvider).config;
        if (sPaySdkInitConfig == null) throw MerchantOptionsNullException.INSTANCE;
        new LogIfDisabledAction(this, str);
        new LogRequestAction(this, sPaySdkInitConfig, str).invoke();
    }
}
