/*
 * Wraps a contact identifier that serializes as a plain string, not as a nested object.
 */
package com.yandex.pay.core.network.models.contacts

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class ContactId(val value: String)
