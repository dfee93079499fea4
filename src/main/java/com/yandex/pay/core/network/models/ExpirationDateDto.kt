/*
 * Serializable expiration date held as integer month and year fields.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ExpirationDateDto(val month: Int, val year: Int)
