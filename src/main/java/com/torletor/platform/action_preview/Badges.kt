/*
 * Holds a title and background color, both nullable, as immutable data.
 */
package com.torletor.platform.action_preview

data class Badges(
    val title: String?,
    val backgroundColor: String?
)
