/*
 * Predicates that classify cart notices by their exceptionClass text.
 */
package com.torletor.platform.cart.entity

fun CartNotice.isCartExceptionValidate(): Boolean {
    return this.exceptionClass == "cart_exception_validate_stock"
}

fun CartNotice.isCartExceptionExcessWeight(): Boolean {
    return this.exceptionClass == "cart_exception_excess_weight"
}

fun CartNotice.isBasketExceptionPositionLimit(): Boolean {
    // Substring match, unlike the exact comparisons above, so any exceptionClass containing this
    // text qualifies.
    return this.exceptionClass.contains("basket_exception_position_limit")
}

fun CartNotice.isCartExceptionCostStoremin(): Boolean {
    return this.exceptionClass == "cart_exception_cost_storemin"
}

fun CartNotice.isCartLeaveOrderAtDoorException(): Boolean {
    // Also a substring match, so this text may appear anywhere within exceptionClass.
    return this.exceptionClass.contains("LeaveUnderDoorException")
}

fun List<CartNotice>.isCartExceptionCostStoremin(): Boolean {
    // False for an empty list; stops at the first matching notice.
    return this.any { it.isCartExceptionCostStoremin() }
}
