/*
 * Wraps a split plan id string, which serializes as the bare string rather than an object.
 */
package com.yandex.pay.core.network.models.split

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class SplitPlanIdDto(val value: String)
