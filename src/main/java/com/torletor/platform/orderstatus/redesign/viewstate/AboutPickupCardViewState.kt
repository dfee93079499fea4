/*
 * Holds the title and subtitle text for a pickup card.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

public data class AboutPickupCardViewState(
    val title: String,
    val subtitle: String,
)
