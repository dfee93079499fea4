/*
 * Declares a factory that turns order-details arguments into the concrete subcomponent class,
 * imported here under the alias OrderDetailsSubComponentImpl.
 */
package com.torletor.platform.orderdetails.api

import com.torletor.platform.orderdetails.di.`DaggerOrderDetailsComponent$OrderDetailsSubComponentImpl` as OrderDetailsSubComponentImpl

interface OrderDetailsComponent {

    interface Factory {
        fun create(
            arguments: OrderDetailsArguments
        ): OrderDetailsSubComponentImpl
    }
}
