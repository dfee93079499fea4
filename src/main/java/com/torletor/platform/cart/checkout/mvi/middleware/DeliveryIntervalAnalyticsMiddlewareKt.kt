/*
 * Provides the shared HH:mm formatter for delivery interval times in analytics.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import java.text.SimpleDateFormat
import java.util.Locale

internal val ANALYTICS_TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
