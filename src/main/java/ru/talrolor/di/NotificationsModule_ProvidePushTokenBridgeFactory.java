/*
 * Resolves nine providers and builds a PushBridgeImpl from them, returned as the PushBridge
 * interface. The bridge combines the notifications interactor, two push token repositories, the
 * push collector, preferences, service availability, a notification status manager, Context and
 * UlybkaIntegrations. Each get call builds a new bridge through the static helper, which needs no
 * providers.
 */
package ru.talrolor.di;

import android.content.Context;

import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl;
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;

import dagger.internal.Factory;

import ru.talrolor.notifications.PushBridge;
import ru.talrolor.notifications.PushBridgeImpl;
import ru.talrolor.notifications.data.NotificationStatusManager;
import ru.talrolor.notifications.data.NotificationsInteractor;
import ru.talrolor.ulybka.UlybkaIntegrations;

public final class NotificationsModule_ProvidePushTokenBridgeFactory implements Factory<PushBridge> {
    private final javax.inject.Provider<NotificationsInteractor> notificationsInteractorProvider;
    /**
     * Shares its declared type with fcmProvider, so the two repositories are told apart only by
     * their position in the constructor and call lists.
     */
    private final javax.inject.Provider<PushTokenRepositoryImpl> hmsProvider;
    private final javax.inject.Provider<PushTokenRepositoryImpl> fcmProvider;
    private final javax.inject.Provider<PushCollectorRepositoryImpl> collectorProvider;
    private final javax.inject.Provider<PreferencesApi> preferencesApiProvider;
    private final javax.inject.Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;
    private final javax.inject.Provider<NotificationStatusManager> notificationStatusCheckerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

    /**
     * Stores the providers without resolving any of them.
     */
    public NotificationsModule_ProvidePushTokenBridgeFactory(javax.inject.Provider<NotificationsInteractor> notificationsInteractorProvider, javax.inject.Provider<PushTokenRepositoryImpl> hmsProvider, javax.inject.Provider<PushTokenRepositoryImpl> fcmProvider, javax.inject.Provider<PushCollectorRepositoryImpl> collectorProvider, javax.inject.Provider<PreferencesApi> preferencesApiProvider, javax.inject.Provider<ServicesApiAvailability> servicesApiAvailabilityProvider, javax.inject.Provider<NotificationStatusManager> notificationStatusCheckerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UlybkaIntegrations> ulybkaIntegrationsProvider) {
        this.notificationsInteractorProvider = notificationsInteractorProvider;
        this.hmsProvider = hmsProvider;
        this.fcmProvider = fcmProvider;
        this.collectorProvider = collectorProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
        this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
        this.contextProvider = contextProvider;
        this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
    }

    @Override
    public PushBridge get() {
        // The hms value goes in before fcm; reversing the two get calls would still compile and
        // would quietly swap the repositories the bridge uses.
        return providePushTokenBridge(notificationsInteractorProvider.get(), hmsProvider.get(), fcmProvider.get(), collectorProvider.get(), preferencesApiProvider.get(), servicesApiAvailabilityProvider.get(), notificationStatusCheckerProvider.get(), contextProvider.get(), ulybkaIntegrationsProvider.get());
    }

    /**
     * Declared to return the concrete PushBridgeImpl while get widens it to PushBridge, so direct
     * callers keep the implementation type.
     */
    public static PushBridgeImpl providePushTokenBridge(NotificationsInteractor notificationsInteractor, PushTokenRepositoryImpl hms, PushTokenRepositoryImpl fcm, PushCollectorRepositoryImpl collector, PreferencesApi preferencesApi, ServicesApiAvailability servicesApiAvailability, NotificationStatusManager notificationStatusChecker, Context context, UlybkaIntegrations ulybkaIntegrations) {
        return new PushBridgeImpl(notificationsInteractor, hms, fcm, collector, preferencesApi, servicesApiAvailability, notificationStatusChecker, context, ulybkaIntegrations);
    }
}
