/*
 * Holds four string variants of one image, compared by value.
 */
package com.lansatec.database.entity

data class SavedImage(
    val thumbnail: String,
    val medium: String,
    val fullSize: String,
    val mediumLossy: String
)
