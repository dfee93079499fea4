/*
 * Holds the title, the optional link and the modal data the sheet shows.
 */
package com.torletor.platform.goods.clickablebadge

data class ClickableBadgeViewState(
    val title: String,
    val deeplink: String?,
    val modalViewState: ModalViewState
)
