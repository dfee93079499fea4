/*
 * Serializable response that wraps the single ContactDto returned by a contacts update.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ContactsUpdateResponseDto(
    val contact: ContactDto
)
