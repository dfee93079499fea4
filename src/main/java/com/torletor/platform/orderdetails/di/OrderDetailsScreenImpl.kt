/*
 * Builds the order details fragment and hands it its arguments as a parcelable stored in the
 * fragment's argument bundle.
 */
package com.torletor.platform.orderdetails.di

import androidx.core.os.bundleOf

import com.torletor.platform.orderdetails.OrderDetailsArgumentsParcelable
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsScreen
import com.torletor.platform.orderdetails.api.OrderDetailsArguments

class OrderDetailsScreenImpl : OrderDetailsScreen {

    override fun create(arguments: OrderDetailsArguments): OrderDetailsFragment =
        OrderDetailsFragment().apply {
            // this.arguments is needed because the bare name means the method parameter, which
            // shadows the fragment's own arguments. Fields are copied one by one under the
            // ORDER_DETAILS_ARGUMENTS key, so a field added to OrderDetailsArguments is dropped
            // unless it is also copied here.
            this.arguments = bundleOf(
                "ORDER_DETAILS_ARGUMENTS" to OrderDetailsArgumentsParcelable(
                    cartType = arguments.cartType,
                    orderId = arguments.orderId,
                    purchaseId = arguments.purchaseId,
                    deliveryType = arguments.deliveryType,
                    isFromBonusHistory = arguments.isFromBonusHistory,
                    isShowPopUpAssembleIncomplete = arguments.isShowPopUpAssembleIncomplete
                )
            )
        }
}
