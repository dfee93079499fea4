/*
 * Assembles a SubscriptionEntryOpenerImpl from ten dependencies. The constructor stores one
 * provider per dependency, and each get() asks every provider once, in field order, then passes
 * the results to the opener's constructor. Nothing is cached here, so each call builds a new
 * opener and may trigger fresh lookups in providers that are not scoped. The router comes through
 * a delegate provider and the auth status through a concrete factory, but both are kept behind the
 * plain Provider interface.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.entry.SubscriptionEntryOpenerImpl;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics;
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory implements
        Factory<SubscriptionEntryOpenerImpl> {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<CoroutineScope> appScopeProvider;
    public final Provider<Router> routerProvider;
    /**
     * Filled from the auth module's status repository factory, which is passed in as its concrete
     * class.
     */
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;
    public final Provider<SubscriptionEntrySubscriptionsCache> subscriptionsCacheProvider;
    public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    /**
     * Typed as the SubscriptionEntryAnalytics interface rather than its implementation, so any
     * binding of that type fits.
     */
    public final Provider<SubscriptionEntryAnalytics> analyticsProvider;

    /**
     * The ten provider arguments map one to one onto the fields, in the same order, so adding a
     * dependency means changing this signature, the field list and get() together.
     */
    public SubscriptionEntryModule_ProvideSubscriptionEntryOpenerImplFactory(
            SubscriptionEntryModule subscriptionEntryModule,
            Provider<AppDispatchers> dispatchersProvider,
            Provider<CoroutineScope> appScopeProvider,
            DelegateFactory<Router> routerProvider,
            AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
            Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
            Provider<SubscriptionEntrySubscriptionsCache> subscriptionsProvider,
            Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider,
            Provider<TogglesRepository> togglesRepositoryProvider,
            Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
            Provider<SubscriptionEntryAnalytics> analyticsProvider
    ) {
        this.dispatchersProvider = dispatchersProvider;
        this.appScopeProvider = appScopeProvider;
        // Arrives as a DelegateFactory, so the router it stands for must be wired in before the
        // first get(), which reads it eagerly.
        this.routerProvider = routerProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        // The parameter named subscriptionsProvider feeds the cache field, not the repository
        // field above it.
        this.subscriptionsCacheProvider = subscriptionsProvider;
        this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SubscriptionEntryOpenerImpl get() {
        // All ten lookups run before construction, so an exception from any provider ends the call
        // and no opener is returned.
        AppDispatchers dispatchers = dispatchersProvider.get();
        CoroutineScope scope = appScopeProvider.get();
        Router router = routerProvider.get();
        AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
        SubscriptionsRepository subscriptionsRepository = subscriptionsRepositoryProvider.get();
        SubscriptionEntrySubscriptionsCache subscriptionsCache = subscriptionsCacheProvider.get();
        SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
        SubscriptionEntryAnalytics analytics = analyticsProvider.get();
        // Arguments follow the order of the lookups above, which must match the parameter order of
        // the SubscriptionEntryOpenerImpl constructor.
        return new SubscriptionEntryOpenerImpl(
                dispatchers,
                scope,
                router,
                authStatusDataSource,
                subscriptionsRepository,
                subscriptionsCache,
                subscriptionStatusRuntime,
                togglesRepository,
                globalSnackbarNotificator,
                analytics
        );
    }
}
