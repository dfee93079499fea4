/*
 * Creates an OrderStatusFragment and hands it its launch data by copying an OrderStatusArguments
 * into an OrderStatusArgumentsParcelable stored in the fragment's argument Bundle. Nested delivery
 * and analytics parameters are converted into their parcelable counterparts, and null nested
 * values stay null.
 */
package com.torletor.platform.orderstatus.di

import androidx.core.os.bundleOf

import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusArgumentsParcelable
import com.torletor.platform.orderstatus.OrderStatusArgumentsParcelable.AllowPushClosedAnalyticsParamsParcelable
import com.torletor.platform.orderstatus.OrderStatusArgumentsParcelable.PurchaseAnalyticsParamsParcelable
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusFragmentFactory
import com.torletor.platform.orderstatus.toParcelable

class OrderStatusFragmentFactoryAdapter : OrderStatusFragmentFactory {
    /**
     * Each call builds a new fragment instance, and nothing is kept between calls.
     */
    override fun create(arguments: OrderStatusArguments): OrderStatusFragment {
        val screen = OrderStatusFragment()
        // The parcelable is stored under the literal key "ARGUMENTS", so the code that reads it
        // back must use the same key. Because it lives in the fragment's arguments, it is restored
        // when the fragment is recreated.
        screen.arguments = bundleOf(
            "ARGUMENTS" to OrderStatusArgumentsParcelable(
                orderId = arguments.orderId,
                cartItemClearAddOnStart = arguments.cartItemClearAddOnStart,
                fromDelivery = arguments.fromDelivery?.toParcelable(),
                source = arguments.source,
                needShowAboutOrderPopUp = arguments.needShowAboutOrderPopUp,
                backNavigationScreenKey = arguments.backNavigationScreenKey,
                completePurchase = arguments.completePurchase,
                needShowEditOrderBottomSheet = arguments.needShowEditOrderBottomSheet,
                allowPushClosedAnalyticsParams = arguments.allowPushClosedAnalyticsParams?.let {
                    // The ?.let leaves a missing allowPushClosedAnalyticsParams as null instead of
                    // building an empty parcelable. When the params are present, all five fields
                    // are copied one to one.
                    AllowPushClosedAnalyticsParamsParcelable(
                        hubName = it.hubName,
                        receivingMethod = it.receivingMethod,
                        cartId = it.cartId,
                        mission = it.mission,
                        buyerId = it.buyerId
                    )
                },
                purchaseAnalyticsParams = arguments.purchaseAnalyticsParams?.let {
                    // Same null-preserving mapping for purchase analytics, copying hubName,
                    // mission and cartId.
                    PurchaseAnalyticsParamsParcelable(
                        hubName = it.hubName,
                        mission = it.mission,
                        cartId = it.cartId
                    )
                },
                storeOpen = arguments.storeOpen,
                storeClose = arguments.storeClose,
                ulybkaCheckoutIntervalKind = arguments.ulybkaCheckoutIntervalKind,
                ordersAnalyticsSource = arguments.ordersAnalyticsSource
            )
        )
        return screen
    }
}
