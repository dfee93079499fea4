/*
 * Assembles a new RateRepositoryImpl on each get call from four sources: the Retrofit-backed
 * RateNetInterface, the gateway FeedbackApi, a logger and an Android Context. The two API fields
 * hold the concrete factory classes, not cached providers, so every repository built here creates
 * both services anew.
 */
package com.torletor.platform.rate.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.rate.api.RateNetInterface;
import com.torletor.platform.rate.repository.RateRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.FeedbackApi;

public final class RateDependenciesModule_ProvideRateRepositoryFactory implements Factory {
    public final RateDependenciesModule_ProvideRateNetInterfaceFactory netInterfaceProvider;
    public final RateDependenciesModule_ProvideFeedbackApiFactory apiProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<Context> contextProvider;

    /**
     * The logger arrives as a DelegateFactory, so its delegate must be set before this factory's
     * get is called.
     */
    public RateDependenciesModule_ProvideRateRepositoryFactory(
        final RateDependenciesModule_ProvideRateNetInterfaceFactory provider,
        final RateDependenciesModule_ProvideFeedbackApiFactory provider2,
        final DelegateFactory provider3,
        final Provider provider4
    ) {
        this.netInterfaceProvider = provider;
        this.apiProvider = provider2;
        this.loggerProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public final Object get() {
        // The casts match the Object return type of the two API factories' get methods.
        RateNetInterface rateNetInterface = (RateNetInterface) this.netInterfaceProvider.get();
        FeedbackApi feedbackApi = (FeedbackApi) this.apiProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        return new RateRepositoryImpl(rateNetInterface, feedbackApi, lentaLogger, context);
    }
}
