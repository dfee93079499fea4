/*
 * Error detail for an expired order; its message defaults to ORDER_EXPIRED_ERROR.
 */
package com.yandex.pay.core.network.response.error

import kotlinx.serialization.Serializable

@Serializable
internal class OrderExpiredError(override val message: String = "ORDER_EXPIRED_ERROR") :
    YPayApiErrorDetails()
