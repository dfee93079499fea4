/*
 * Gathers the ten services the helpdesk feature needs into one ProvidesHdeDependencies object.
 * Each get call reads every provider first, then null-checks nine of them with getClass, and only
 * then constructs a new dependencies object. One missing service therefore aborts the whole build
 * with a NullPointerException before anything is created. The HelpdeskApi comes from its own
 * factory, which already enforces non-null through checkNotNullFromProvides, and is passed on
 * after a cast.
 */
package com.torletor.platform.hde.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.hde.analytics.HdeAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.user.SupportMessagesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.HelpdeskApi;

public final class HdeModule_ProvidesHdeDependenciesFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<Router> routerProvider;
    public final Provider<Context> contextProvider;
    /**
     * Typed as the concrete helpdesk factory rather than a Provider, which is why its result is
     * cast in get.
     */
    public final HdeModule_ProvideHelpdeskApiFactory helpdeskApiProvider;
    public final Provider<TokenProvider> tokenProvider;
    public final Provider<SupportMessagesRepository> supportMessagesRepositoryProvider;
    public final Provider<HdeAnalytics> analyticsProvider;
    public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

    /**
     * The parameter order differs from both the field order and the read order in get, so wiring
     * code must match this signature exactly. Several parameters share the raw Provider type, so
     * swapping two of them would still compile but fail with ClassCastException when get assigns
     * the wrong value.
     */
    public HdeModule_ProvidesHdeDependenciesFactory(HdeModule module, Provider analyticsProvider,
                                  DelegateFactory routerProvider, DelegateFactory loggerProvider,
                                  Provider dispatchersProvider, Provider contextProvider,
                                  Provider sessionTokenDataSourceProvider, Provider sessionInvalidationRequesterProvider,
                                  Provider tokenProvider, Provider supportMessagesRepositoryProvider,
                                  HdeModule_ProvideHelpdeskApiFactory helpdeskApiProvider) {
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.loggerProvider = loggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.contextProvider = contextProvider;
        this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
        this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
        this.tokenProvider = tokenProvider;
        this.supportMessagesRepositoryProvider = supportMessagesRepositoryProvider;
        this.helpdeskApiProvider = helpdeskApiProvider;
    }

    @Override
    public final Object get() {
        // All providers are invoked before any check runs, so every one is called even if an
        // earlier one has already returned null.
        HdeAnalytics hdeAnalytics = this.analyticsProvider.get();
        Router router = this.routerProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        Context context = this.contextProvider.get();
        SessionTokenDataSource sessionTokenDataSource = this.sessionTokenDataSourceProvider.get();
        SessionInvalidationRequester sessionInvalidationRequester = this.sessionInvalidationRequesterProvider.get();
        TokenProvider tokenProvider = this.tokenProvider.get();
        SupportMessagesRepository supportMessagesRepository = this.supportMessagesRepositoryProvider.get();
        // The cast is needed because the concrete factory's get is declared to return Object.
        HelpdeskApi helpdeskApi = (HelpdeskApi) this.helpdeskApiProvider.get();
        // getClass throws NullPointerException on null, so these nine lines reject any missing
        // service.
        hdeAnalytics.getClass();
        router.getClass();
        lentaLogger.getClass();
        appDispatchers.getClass();
        context.getClass();
        sessionTokenDataSource.getClass();
        sessionInvalidationRequester.getClass();
        tokenProvider.getClass();
        supportMessagesRepository.getClass();
        // Arguments follow the same order as the reads above; a new object is returned on each
        // call, and nothing is cached here.
        return new ProvidesHdeDependencies(hdeAnalytics, router, lentaLogger, appDispatchers, context, sessionTokenDataSource, sessionInvalidationRequester, tokenProvider, supportMessagesRepository, helpdeskApi);
    }
}
