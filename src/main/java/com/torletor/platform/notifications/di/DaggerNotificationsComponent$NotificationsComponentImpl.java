/*
 * Builds the object graph of the notifications feature from one NotificationsDependencies object
 * and exposes a factory for list-screen sub-components. The constructor wires providers in
 * dependency order. The dependencies are wrapped in an instance provider, module factories derive
 * the clients and Android services from it, and the repository and error formatter are built on
 * top of those. Most providers are wrapped so that each value is created once, on first use, and
 * then reused. The list sub-component factory reads the public provider fields directly, so those
 * fields are the state shared between this component and every sub-component it creates.
 */
package com.torletor.platform.notifications.di;

import android.content.ClipboardManager;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.kmp.notifications.list.repository.NotificationsListClient;
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.notifications.di.list.NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideClipboardManagerFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideNotificationManagerCompatFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideNotificationsErrorFormatterFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideNotificationsFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideNotificationsListClientFactory;
import com.torletor.platform.notifications.di.repository.NotificationsListRepositoryModule_ProvideNotificationsReadClientFactory;
import com.torletor.platform.notifications.list.NotificationsListComponent;
import com.torletor.platform.notifications.list.NotificationsListErrorFormatter;
import com.torletor.platform.notifications.repository.NotificationsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerNotificationsComponent$NotificationsComponentImpl extends NotificationsComponent {

    /**
     * Self reference handed to each list sub-component factory; as a field initializer it is set
     * before the constructor body runs, so the provider created there can use it.
     */
    public final DaggerNotificationsComponent$NotificationsComponentImpl notificationsComponentImpl = this;

    public final Provider<NotificationsListComponent.Factory> providesNotificationsListSubComponentFactoryProvider;

    /**
     * Returns the exact NotificationsDependencies passed to the constructor; the module factories
     * below and the list sub-component factory all read their inputs through it.
     */
    public final InstanceFactory notificationsDependenciesProvider;

    public final Provider<NotificationsListClient> provideNotificationsListClientProvider;

    public final Provider<NotificationsReadClient> provideNotificationsReadClientProvider;

    public final Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    public final Provider<ClipboardManager> provideClipboardManagerProvider;

    public final Provider<NotificationsRepository> provideNotificationsProvider;

    public final GetAuthStatusDataSourceProvider getAuthStatusDataSourceProvider;

    public final Provider<NotificationsListErrorFormatter> provideNotificationsErrorFormatterProvider;

    @SuppressWarnings("unchecked")
    public DaggerNotificationsComponent$NotificationsComponentImpl(NotificationsDependencies notificationsDependenciesParam) {
        // The sub-component factory is only created on the first get, and the cache makes every
        // later call return that same factory instance.
        this.providesNotificationsListSubComponentFactoryProvider = DoubleCheck.provider(new NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory(new Provider() {
            @Override
            public Object get() {
                return new DaggerNotificationsComponent$NotificationsListSubComponentFactory(notificationsComponentImpl);
            }
        }));
        // Must be assigned before the module factories below, because each of them receives this
        // field's current value when constructed; assigning it later would hand them null.
        this.notificationsDependenciesProvider = (InstanceFactory) InstanceFactory.create(notificationsDependenciesParam);
        this.provideNotificationsListClientProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideNotificationsListClientFactory(notificationsDependenciesProvider));
        this.provideNotificationsReadClientProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideNotificationsReadClientFactory(notificationsDependenciesProvider));
        this.provideNotificationManagerCompatProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideNotificationManagerCompatFactory(notificationsDependenciesProvider));
        this.provideClipboardManagerProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideClipboardManagerFactory(notificationsDependenciesProvider));
        // Takes the notification manager and clipboard providers, so it must come after both;
        // because those are cached, the repository shares the same two instances with anything
        // else that reads them.
        this.provideNotificationsProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideNotificationsFactory(provideNotificationManagerCompatProvider, provideClipboardManagerProvider));
        // Not wrapped in a cache: every get asks the dependencies again for the auth status
        // source.
        this.getAuthStatusDataSourceProvider = new GetAuthStatusDataSourceProvider(notificationsDependenciesParam);
        this.provideNotificationsErrorFormatterProvider = DoubleCheck.provider(new NotificationsListRepositoryModule_ProvideNotificationsErrorFormatterFactory(notificationsDependenciesProvider));
    }

    @Override
    public final NotificationsListComponent.Factory getNotificationsListComponentFactory() {
        return providesNotificationsListSubComponentFactoryProvider.get();
    }

    public static final class GetAuthStatusDataSourceProvider implements Provider {
        public final NotificationsDependencies notificationsDependencies;

        public GetAuthStatusDataSourceProvider(NotificationsDependencies notificationsDependencies) {
            this.notificationsDependencies = notificationsDependencies;
        }

        @Override
        public final Object get() {
            // The null check turns a null from the dependencies into an immediate
            // NullPointerException at lookup, instead of a later failure in a consumer.
            AuthStatusDataSource authStatusDataSource = notificationsDependencies.getAuthStatusDataSource();
            Preconditions.checkNotNullFromComponent(authStatusDataSource);
            return authStatusDataSource;
        }
    }
}
