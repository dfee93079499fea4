/*
 * The create() method returns the generated Dagger subcomponent, whose view model provider the
 * view model factory uses.
 */
package com.torletor.platform.lentapay.subscriptioneditlist

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl`

interface SubscriptionEditListComponent {

    interface Factory {

        fun create(): `DaggerLentaPayComponent$SubscriptionEditListSubComponentImpl`
    }
}
