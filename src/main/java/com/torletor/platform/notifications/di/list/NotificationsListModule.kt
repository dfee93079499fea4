/*
 * A Dagger module holding a nested module; neither declares any bindings here.
 */
package com.torletor.platform.notifications.di.list

import dagger.Module

@Module
class NotificationsListModule {

    @Module
    class NotificationsListViewModelModule
}
