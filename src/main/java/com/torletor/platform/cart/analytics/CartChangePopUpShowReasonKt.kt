/*
 * Maps each CartChangePopUpShowReason to its snake_case event name; nullable triggers need a safe
 * call.
 */
package com.torletor.platform.cart.analytics

fun CartChangePopUpShowReason.toAnalyticsNaming() = when (this) {
    CartChangePopUpShowReason.TIME -> "time"
    CartChangePopUpShowReason.ADDRESS_CHANGE -> "address_change"
    CartChangePopUpShowReason.REC_METHOD_CHANGE -> "rec_method_change"
}
