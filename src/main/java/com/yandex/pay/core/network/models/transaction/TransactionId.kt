/*
 * Inline value class around a string; kotlinx.serialization encodes it as the bare string.
 */
package com.yandex.pay.core.network.models.transaction

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class TransactionId(val value: String)
