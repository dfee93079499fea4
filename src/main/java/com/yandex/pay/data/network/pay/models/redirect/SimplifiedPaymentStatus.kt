/*
 * Serialized by constant name, so JSON carries PENDING, SUCCESS or FAILED.
 */
package com.yandex.pay.data.network.pay.models.redirect

import kotlinx.serialization.Serializable

@Serializable
internal enum class SimplifiedPaymentStatus {

    PENDING,

    SUCCESS,

    FAILED,
}
