/*
 * Wraps a Long identifier that serializes as the bare number, not as an object.
 */
package com.yandex.pay.core.network.models.common

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class Uid(val value: Long)
