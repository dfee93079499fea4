/*
 * Serializable pair of strings for active and inactive states; either may be null.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class MainTabIcon(
    val active: String?,
    val inactive: String?
)
