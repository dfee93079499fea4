/*
 * Plain value holding an id, title and description, all non-null strings.
 */
package com.torletor.kmp.receivemethod.data

data class DarkStoreEntry(
    val id: String,
    val title: String,
    val description: String,
)
