package com.torletor.platform.cart.entity.order

/**
 * Uses the state code when state is non-null, otherwise the status code.
 */
fun Order.getStateOrStatusCode(): Enum<*> = state?.code ?: status.code
