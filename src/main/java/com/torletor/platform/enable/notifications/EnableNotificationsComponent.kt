package com.torletor.platform.enable.notifications

import com.torletor.platform.enable.notifications.di.`DaggerEnableNotificationsDaggerComponent$EnableSubComponentImpl` as EnableSubComponentImpl

/**
 * EnableViewModelFactory passes the fragment's "source" argument to create, building a new
 * subcomponent per call.
 */
interface EnableNotificationsComponent {

    /**
     * Interface Factory pattern component creation for the EnableNotificationsFeature.
     *
     * This class provides methods for creating the EnableSubComponent.
     */
    interface Factory {

        /**
         * Creates and returns a new instance of the [EnableSubComponentImpl]
         *
         * @param source The source from which the EnableNotificationsFeature was triggered.
         * @return A new instance of the EnableSubComponent
         */
        fun create(source: String): EnableSubComponentImpl
    }
}
