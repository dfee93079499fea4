/*
 * Wraps id, title and description items in a list that may be null despite its empty default.
 */
package com.torletor.platform.entity.toggles

data class DarkStoresConfig(
    val zoneValue: List<DarkStoreConfigItem>? = emptyList()
) {
    data class DarkStoreConfigItem(
        val id: String,
        val title: String,
        val description: String
    )
}
