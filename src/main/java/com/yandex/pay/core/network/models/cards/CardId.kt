/*
 * Keeps card ids apart from other string ids; serialized as the plain string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class CardId(val value: String)
