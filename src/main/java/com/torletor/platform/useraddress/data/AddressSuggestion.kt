/*
 * Holds one address search result with its title, optional subtitle, distance and uri, and whether
 * it is a house.
 */
package com.torletor.platform.useraddress.data

data class AddressSuggestion(
    val title: String,
    val subtitle: String?,
    val distance: Double?,
    val uri: String?,
    val isHouse: Boolean,
) {
    // The location is never set, so it always adds 0 to the hash.
    override fun hashCode(): Int {
        // Uses exactly the five fields the generated equals compares, so equal suggestions always
        // hash alike.
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + isHouse.hashCode()
        return 31 * result
    }

    override fun toString(): String =
        "AddressSuggestion(title=$title, subtitle=$subtitle, distance=$distance, uri=$uri, isHouse=$isHouse, latLng=null)"
}
