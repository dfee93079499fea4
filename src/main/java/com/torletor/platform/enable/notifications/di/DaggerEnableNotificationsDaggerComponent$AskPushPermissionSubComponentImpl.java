/*
 * Holds the view model provider of one ask-push-permission subcomponent; the field stays null
 * until the factory's create() assigns it.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.askpermission.AskPushPermissionViewModel;

import dagger.internal.Provider;

public final class DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentImpl {
    public Provider<AskPushPermissionViewModel> providesViewModelProvider;
  }
