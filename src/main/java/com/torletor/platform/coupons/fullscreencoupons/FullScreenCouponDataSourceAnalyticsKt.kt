/*
 * Builds the analytics label from the enum constant's name in lower case, using the invariant
 * locale.
 */
@file:JvmName("FullScreenCouponDataSourceAnalyticsKt")

package com.torletor.platform.coupons.fullscreencoupons

fun FullScreenCouponDataSourceAnalytics.toAnalyticsNaming(): String = name.lowercase()
