/*
 * Serializable pair of bank lists read from the JSON keys top and all.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BanksListDto(
    @SerialName("top") val topBanks: List<BankDto>,
    @SerialName("all") val allBanks: List<BankDto>
)
