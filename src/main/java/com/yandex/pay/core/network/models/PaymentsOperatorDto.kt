/*
 * Serializable model holding an optional list of phone strings; a missing field decodes as null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentsOperatorDto(
    val phones: List<String>? = null
)
