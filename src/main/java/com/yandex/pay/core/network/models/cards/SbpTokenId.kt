/*
 * Wraps an SBP token id string in a distinct type, serialized as its bare value.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class SbpTokenId(val value: String)
