/*
 * Serializable badge data; title and backgroundColor are required, while tooltip and textColor may
 * be null.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class BadgeDto(
    val title: String,
    val backgroundColor: String,
    val tooltip: Tooltip?,
    val textColor: String?
)
