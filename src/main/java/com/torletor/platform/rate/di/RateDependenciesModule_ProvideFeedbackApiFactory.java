/*
 * Produces the FeedbackApi service on each get call by asking the API gateway Retrofit factory to
 * create an implementation of that interface, then rejects a null result.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.FeedbackApi;

public final class RateDependenciesModule_ProvideFeedbackApiFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

    public RateDependenciesModule_ProvideFeedbackApiFactory(
        final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provider
    ) {
        this.apiGatewayRetrofitFactoryProvider = provider;
    }

    @Override
    public final Object get() {
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = this.apiGatewayRetrofitFactoryProvider.get();
        FeedbackApi feedbackApi = apiGatewayRetrofitFactory.createService(FeedbackApi.class);
        // This throws NullPointerException if createService returns null, so callers never receive
        // a null FeedbackApi from this factory; nothing is cached, so each get creates the service
        // again.
        Preconditions.checkNotNullFromProvides(feedbackApi);
        return feedbackApi;
    }
}
