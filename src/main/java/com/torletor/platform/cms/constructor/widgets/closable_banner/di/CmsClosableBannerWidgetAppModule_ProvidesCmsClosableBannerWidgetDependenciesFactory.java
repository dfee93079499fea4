/*
 * Gathers thirteen services from separate providers and bundles them into one
 * CmsClosableBannerWidgetDependenciesImpl. The constructor only stores the providers; nothing is
 * resolved until get. On each call, get reads every provider once, in the order the constructor
 * takes them, and passes the values positionally to the implementation's constructor.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetDependenciesFactory implements Factory {
    /**
     * Fields hold providers rather than values. Each service is therefore fetched only when get
     * runs, not when this factory is built.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Router> routerProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;
    public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;
    public final Provider<CmsConstructorGateway> cmsConstructorGatewayProvider;
    public final Provider<CmsWidgetSpecificReloadPolicyEmitter> cmsWidgetSpecificReloadPolicyEmitterProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<CmsBannerAnalytics> widgetAnalyticsProvider;
    public final Provider<SubscriptionEntryOpener> subscriptionEntryOpenerProvider;
    public final Provider<SubscriptionEntryAnalytics> subscriptionEntryAnalyticsProvider;
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

    /**
     * Most parameters are raw Provider, so passing them in the wrong order still compiles. The
     * mismatch shows up only in get, as a ClassCastException when a value is read into its typed
     * local. routerProvider and loggerProvider arrive as DelegateFactory, which must have its
     * delegate set before get is called; otherwise reading them throws IllegalStateException.
     */
    public CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetDependenciesFactory(Provider contextProvider,
            DelegateFactory routerProvider, Provider dispatchersProvider, DelegateFactory loggerProvider,
            Provider cmsWidgetPayloadSourceProvider, Provider cmsConstructorWidgetsReaderProvider,
            Provider cmsConstructorGatewayProvider, Provider cmsWidgetSpecificReloadPolicyEmitterProvider,
            Provider togglesRepositoryProvider, Provider widgetAnalyticsProvider,
            Provider subscriptionEntryOpenerProvider, Provider subscriptionEntryAnalyticsProvider,
            AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider) {
        // The assignments perform no null checks. A null provider surfaces only later, as a
        // NullPointerException when get dereferences it.
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
        this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
        this.cmsConstructorGatewayProvider = cmsConstructorGatewayProvider;
        this.cmsWidgetSpecificReloadPolicyEmitterProvider = cmsWidgetSpecificReloadPolicyEmitterProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.widgetAnalyticsProvider = widgetAnalyticsProvider;
        this.subscriptionEntryOpenerProvider = subscriptionEntryOpenerProvider;
        this.subscriptionEntryAnalyticsProvider = subscriptionEntryAnalyticsProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    }

    @Override
    public final Object get() {
        // Each get call asks every provider again. Any caching of a service therefore comes from
        // how that provider was built, not from this factory, and two get calls return two
        // separate dependencies objects.
        Context context = this.contextProvider.get();
        Router router = this.routerProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        LentaLogger logger = this.loggerProvider.get();
        CmsWidgetPayloadSource payloadSource = this.cmsWidgetPayloadSourceProvider.get();
        CmsConstructorWidgetsReader widgetsReader = this.cmsConstructorWidgetsReaderProvider.get();
        CmsConstructorGateway gateway = this.cmsConstructorGatewayProvider.get();
        CmsWidgetSpecificReloadPolicyEmitter reloadPolicyEmitter = this.cmsWidgetSpecificReloadPolicyEmitterProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        CmsBannerAnalytics widgetAnalytics = this.widgetAnalyticsProvider.get();
        SubscriptionEntryOpener subscriptionEntryOpener = this.subscriptionEntryOpenerProvider.get();
        SubscriptionEntryAnalytics subscriptionEntryAnalytics = this.subscriptionEntryAnalyticsProvider.get();
        // authStatusDataSourceProvider is the auth module's own factory type rather than a generic
        // Provider. Its result still goes into the typed local like the other services.
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        // The thirteen values are passed positionally in the same order they were read. Keep this
        // call in step with the implementation's constructor if either order changes.
        return new CmsClosableBannerWidgetDependenciesImpl(context, router,
                dispatchers, logger, payloadSource, widgetsReader, gateway, reloadPolicyEmitter, togglesRepository,
                widgetAnalytics, subscriptionEntryOpener, subscriptionEntryAnalytics, authStatusDataSource);
    }
}
