/*
 * Declares the factory that builds the Dagger notifications list subcomponent from one set of list
 * screen arguments.
 */
package com.torletor.platform.notifications.list

import com.torletor.platform.notifications.di.`DaggerNotificationsComponent$NotificationsListSubComponentImpl`

interface NotificationsListComponent {
    interface Factory {
        fun create(arguments: NotificationsListArguments): `DaggerNotificationsComponent$NotificationsListSubComponentImpl`
    }
}
