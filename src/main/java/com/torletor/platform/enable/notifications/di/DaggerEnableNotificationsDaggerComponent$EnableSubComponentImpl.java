/*
 * Holds one enable-notifications screen's feature and view model providers; both stay null until
 * EnableSubComponentFactory.create() sets them, the feature provider first.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.kmp.notifications.EnableNotificationsFeature;
import com.torletor.platform.enable.notifications.EnableViewModel;

import dagger.internal.Provider;

public final class DaggerEnableNotificationsDaggerComponent$EnableSubComponentImpl {
    public Provider<EnableNotificationsFeature> providesFeatureProvider;

    public Provider<EnableViewModel> providesViewModelProvider;
  }
