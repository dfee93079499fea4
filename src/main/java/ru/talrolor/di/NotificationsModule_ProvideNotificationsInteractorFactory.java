/*
 * Resolves nine providers and passes their values, in a fixed order, to the
 * NotificationsInteractor constructor through a static helper. The instance method handles
 * provider lookup while the static method only constructs, so code that already holds the values
 * can skip the providers. Every get call builds a new interactor; whether the arguments are shared
 * depends on how each provider is bound.
 */
package ru.talrolor.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.store.navigation.StoriesNavigationImpl;
import com.torletor.platform.user.SupportMessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.analytics.PushAnalyticsImpl;
import ru.talrolor.notifications.data.NotificationComponents;
import ru.talrolor.notifications.data.NotificationsInteractor;

public final class NotificationsModule_ProvideNotificationsInteractorFactory implements Factory<NotificationsInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesApi> preferencesApiProvider;
    private final Provider<PushAnalyticsImpl> analyticsProvider;
    private final Provider<SupportMessagesRepository> supportMessagesRepositoryProvider;
    private final Provider<ScreenPushHandlerContainer> screenPushHandlerContainerProvider;
    private final Provider<PushDataRepository> pushDataRepositoryProvider;
    private final Provider<StoriesNavigationImpl> storiesRouterProvider;
    private final Provider<NotificationComponents> notificationComponentsProvider;
    private final Provider<LentaLogger> loggerProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public NotificationsModule_ProvideNotificationsInteractorFactory(Provider<Context> contextProvider, Provider<PreferencesApi> preferencesApiProvider, Provider<PushAnalyticsImpl> analyticsProvider, Provider<SupportMessagesRepository> supportMessagesRepositoryProvider, Provider<ScreenPushHandlerContainer> screenPushHandlerContainerProvider, Provider<PushDataRepository> pushDataRepositoryProvider, Provider<StoriesNavigationImpl> storiesRouterProvider, Provider<NotificationComponents> notificationComponentsProvider, Provider<LentaLogger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.analyticsProvider = analyticsProvider;
        this.supportMessagesRepositoryProvider = supportMessagesRepositoryProvider;
        this.screenPushHandlerContainerProvider = screenPushHandlerContainerProvider;
        this.pushDataRepositoryProvider = pushDataRepositoryProvider;
        this.storiesRouterProvider = storiesRouterProvider;
        this.notificationComponentsProvider = notificationComponentsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public NotificationsInteractor get() {
        // Providers are read left to right in the parameter order, so any side effects of
        // resolving them happen in that order on each call.
        return provideNotificationsInteractor(contextProvider.get(), preferencesApiProvider.get(), analyticsProvider.get(), supportMessagesRepositoryProvider.get(), screenPushHandlerContainerProvider.get(), pushDataRepositoryProvider.get(), storiesRouterProvider.get(), notificationComponentsProvider.get(), loggerProvider.get());
    }

    /**
     * Arguments go to the constructor in the same order; swapping two of the same type would
     * compile without complaint.
     */
    public static NotificationsInteractor provideNotificationsInteractor(Context context, PreferencesApi preferencesApi, PushAnalyticsImpl analytics, SupportMessagesRepository supportMessagesRepository, ScreenPushHandlerContainer screenPushHandlerContainer, PushDataRepository pushDataRepository, StoriesNavigationImpl storiesRouter, NotificationComponents notificationComponents, LentaLogger logger) {
        return new NotificationsInteractor(context, preferencesApi, analytics, supportMessagesRepository, screenPushHandlerContainer, pushDataRepository, storiesRouter, notificationComponents, logger);
    }
}
