/*
 * Wraps an owner service string that serializes as the bare string, and checks it against two
 * known values.
 */
package com.yandex.pay.core.network.models.contacts

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class ContactOwnerService(
    val value: String,
) {
    /**
     * Matches are exact and case-sensitive, so any other value makes both flags false.
     */
    val isPassportAccount get() = value == "passport"
    val isPayAccount get() = value == "pay"
}
