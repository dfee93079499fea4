/*
 * Holds the cached feature and view-model providers of one list screen; both fields start null and
 * are filled in by the sub-component factory right after construction.
 */
package com.torletor.platform.notifications.di;

import com.torletor.kmp.notifications.NotificationsListFeature;
import com.torletor.platform.notifications.list.NotificationsListViewModel;

import dagger.internal.Provider;

public final class DaggerNotificationsComponent$NotificationsListSubComponentImpl {
    public Provider<NotificationsListFeature> provideFeatureProvider;

    public Provider<NotificationsListViewModel> provideViewModelProvider;
}
