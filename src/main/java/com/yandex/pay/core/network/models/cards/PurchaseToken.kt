/*
 * Wraps a purchase token string in a distinct type, serialized as its bare value.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class PurchaseToken(val value: String)
