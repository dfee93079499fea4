/*
 * Gives cart identifiers their own type, kept apart from other strings.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as the bare string, not as a wrapping object.
 */
@JvmInline
@Serializable
public value class CartId(
    public val value: String,
)
