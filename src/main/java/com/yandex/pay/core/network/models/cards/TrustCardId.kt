/*
 * Wraps a card identifier string so that serialization writes it as the bare string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TrustCardId(
    val value: String,
)
