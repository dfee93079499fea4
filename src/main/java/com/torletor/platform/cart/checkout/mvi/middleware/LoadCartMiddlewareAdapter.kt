package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The locale is fixed when this file is first loaded. HH gives 24-hour time, e.g. 14:05.
 */
private val ANALYTICS_TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())

private val RECEIVE_METHOD_CHANGED_LOAD_SOURCES: Set<CheckoutEffect.LoadCartSource> = setOf(
    CheckoutEffect.LoadCartSource.DELIVERY_ADDRESS,
    CheckoutEffect.LoadCartSource.PICKUP_STORE
)

/**
 * This includes every receive-method source, plus interval and product changes.
 */
private val POINTS_REFRESH_LOAD_SOURCES: Set<CheckoutEffect.LoadCartSource> = setOf(
    CheckoutEffect.LoadCartSource.DELIVERY_ADDRESS,
    CheckoutEffect.LoadCartSource.PICKUP_STORE,
    CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL,
    CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL_JUMPED,
    CheckoutEffect.LoadCartSource.INTERVAL_ERROR,
    CheckoutEffect.LoadCartSource.NO_PRODUCT,
)
