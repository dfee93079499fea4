/*
 * Types an operation identifier string, which serializes as the plain string without a wrapper
 * object.
 */
package com.yandex.pay.core.network.models.operation

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class OperationId(val value: String)
