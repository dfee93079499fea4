/*
 * Inline value class wrapping a string; it serializes as the bare string, not an object.
 */
package com.yandex.pay.core.network.models.metadata

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class Metadata(val value: String)
