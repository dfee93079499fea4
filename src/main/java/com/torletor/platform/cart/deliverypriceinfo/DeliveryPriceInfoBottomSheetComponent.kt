/*
 * Declares a one-method factory that builds the delivery price info sub-component from the sheet's
 * arguments; as a fun interface it can be written as a lambda.
 */
package com.torletor.platform.cart.deliverypriceinfo

import com.torletor.platform.cart.di.DaggerCartComponent

interface DeliveryPriceInfoBottomSheetComponent {
    fun interface Factory {
        fun create(arguments: DeliveryPriceInfoBottomSheetArguments): DaggerCartComponent.DeliveryPriceInfoBottomSheetSubComponentImpl
    }
}
