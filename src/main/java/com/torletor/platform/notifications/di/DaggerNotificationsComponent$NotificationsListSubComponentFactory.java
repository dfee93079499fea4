/*
 * Creates list sub-components. Each call first checks that arguments were supplied, then builds a
 * fresh feature provider and view-model provider. These are wired to the parent component's shared
 * providers plus the given arguments. Feature and view model are cached per sub-component, so two
 * create calls yield independent pairs while clients, repository and formatter stay shared across
 * them.
 */
package com.torletor.platform.notifications.di;

import com.torletor.platform.notifications.di.list.NotificationsListModule;
import com.torletor.platform.notifications.di.list.NotificationsListModule_NotificationsListViewModelModule_ProvideFeatureFactory;
import com.torletor.platform.notifications.di.list.NotificationsListModule_NotificationsListViewModelModule_ProvideViewModelFactory;
import com.torletor.platform.notifications.list.NotificationsListArguments;
import com.torletor.platform.notifications.list.NotificationsListComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerNotificationsComponent$NotificationsListSubComponentFactory implements NotificationsListComponent.Factory {
    public final DaggerNotificationsComponent$NotificationsComponentImpl notificationsComponentImpl;

    public DaggerNotificationsComponent$NotificationsListSubComponentFactory(DaggerNotificationsComponent$NotificationsComponentImpl notificationsComponentImpl) {
        this.notificationsComponentImpl = notificationsComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerNotificationsComponent$NotificationsListSubComponentImpl create(NotificationsListArguments arguments) {
        // Throws if arguments is null, before anything is built.
        Preconditions.checkBuilderRequirement(arguments, NotificationsListArguments.class);

        // A new module instance is made on each create call and passed to both factories, so the
        // feature and the view model come from the same module object.
        NotificationsListModule.NotificationsListViewModelModule notificationsListViewModelModuleParam = new NotificationsListModule.NotificationsListViewModelModule();
        DaggerNotificationsComponent$NotificationsListSubComponentImpl subComponent = new DaggerNotificationsComponent$NotificationsListSubComponentImpl();
        subComponent.provideFeatureProvider = DoubleCheck.provider(new NotificationsListModule_NotificationsListViewModelModule_ProvideFeatureFactory(notificationsListViewModelModuleParam, notificationsComponentImpl.notificationsDependenciesProvider, notificationsComponentImpl.provideNotificationsListClientProvider, notificationsComponentImpl.provideNotificationsReadClientProvider));
        // Reads the feature provider assigned on the previous line, so that assignment must come
        // first; the view model therefore receives the same cached feature this sub-component
        // holds. The arguments are wrapped so they can be supplied as a provider.
        subComponent.provideViewModelProvider = DoubleCheck.provider(new NotificationsListModule_NotificationsListViewModelModule_ProvideViewModelFactory(notificationsListViewModelModuleParam, subComponent.provideFeatureProvider, notificationsComponentImpl.notificationsDependenciesProvider, notificationsComponentImpl.provideNotificationsProvider, notificationsComponentImpl.getAuthStatusDataSourceProvider, (InstanceFactory) InstanceFactory.create(arguments), notificationsComponentImpl.provideNotificationsErrorFormatterProvider));
        return subComponent;
    }
}
