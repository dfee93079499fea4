/*
 * Gives encrypted token strings a distinct type, so that they cannot be mixed with other
 * identifiers.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Encoded as the plain string value, with no surrounding object.
 */
@JvmInline
@Serializable
public value class EncryptedToken(
    public val value: String,
)
