/*
 * Declares a factory that turns OrderStatusArguments into the app's order-status subcomponent,
 * plus an empty ViewModel marker interface.
 */
package com.torletor.platform.orderstatus.api

import com.torletor.platform.orderstatus.OrderStatusArguments
import ru.talrolor.di.`DaggerAppComponent$OrderStatusSubComponentImpl` as OrderStatusSubComponentImpl

interface OrderStatusComponent {

    interface Factory {
        fun create(arguments: OrderStatusArguments): OrderStatusSubComponentImpl
    }

    interface ViewModel
}
