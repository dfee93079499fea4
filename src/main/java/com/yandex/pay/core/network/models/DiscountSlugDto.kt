/*
 * Inline serializable wrapper that encodes a slug as its bare string value.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class DiscountSlugDto(val value: String)
