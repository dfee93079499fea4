/*
 * Gives external identifier strings a distinct type from other string values.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as the underlying string, not as a wrapping object.
 */
@JvmInline
@Serializable
public value class ExternalId(
    public val value: String,
)
