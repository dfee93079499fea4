/*
 * Describes one listing chip by id and name, with optional nesting level and parent id.
 */
package com.torletor.platform.listing.android

data class ListingChipInput(
    val id: String,
    val name: String,
    val level : Int = 0,
    val parentId : String = ""
)
