/*
 * Serializable label record. Any field absent from the decoded JSON defaults to an empty string.
 */
package com.torletor.kmp.bonusgame

import kotlinx.serialization.Serializable

@Serializable
data class BonusGameCategoryLabel(
    val id: String = "",
    val text: String = "",
    val color: String = "",
)
