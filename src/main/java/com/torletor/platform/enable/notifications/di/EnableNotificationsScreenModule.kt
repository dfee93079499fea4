/*
 * Holds a nested Dagger module for the screen's view model, which declares no bindings.
 */
package com.torletor.platform.enable.notifications.di

import dagger.Module

class EnableNotificationsScreenModule {

    @Module
    class EnableNotificationViewModelModule
}
