/*
 * Serializable holder for an optional url that defaults to null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class AfsChallengeParams(
    val url: String? = null,
)
