/*
 * Models a heading as either a title alone or a title paired with a subtitle.
 */
package com.torletor.uikit.components

sealed class TitleContent {
    data class Title(
        val title: String
    ) : TitleContent()

    data class TitleWithSubtitle(
        val title: String,
        val subtitle: String
    ) : TitleContent()
}
