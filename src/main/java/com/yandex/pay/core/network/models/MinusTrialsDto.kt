/*
 * Serializable wrapper for one optional flag; accepted stays null when the field is absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MinusTrialsDto(
    val accepted: Boolean? = null
)
