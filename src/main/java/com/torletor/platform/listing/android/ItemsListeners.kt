/*
 * Holds the single onNextPageErrorClick callback for the items list.
 */
package com.torletor.platform.listing.android

class ItemsListeners(
    val onNextPageErrorClick: () -> Unit,
)
