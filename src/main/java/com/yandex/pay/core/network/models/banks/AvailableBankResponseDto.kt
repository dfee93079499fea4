/*
 * Maps the serialized keys sbp_members and popular_member_ids onto two lists that deserialization
 * requires, since neither has a default.
 */
package com.yandex.pay.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AvailableBankResponseDto(

    @SerialName(value = "sbp_members")
    val banksList: List<AvailableBankDto>,

    @SerialName(value = "popular_member_ids")
    val popularMemberIds: List<String>
)
