package com.torletor.platform.enable.notifications

import com.torletor.platform.enable.notifications.di.`DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentImpl` as AskPushPermissionSubComponentImpl

/**
 * Its factory returns the concrete Dagger subcomponent implementation rather than this interface,
 * so callers depend on that class.
 */
interface AskPushPermissionComponent {

    /**
     * A factory for creating instances of the [AskPushPermissionComponent].
     */
    interface Factory {

        /**
         * Creates a new instance of the [AskPushPermissionComponent].
         *
         * @return The newly created instance of the [AskPushPermissionComponent].
         */
        fun create(): AskPushPermissionSubComponentImpl
    }
}
