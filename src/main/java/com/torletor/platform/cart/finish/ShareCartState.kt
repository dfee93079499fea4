/*
 * Holds the share-cart result: Success carries the QR code string and a non-clickable text, while
 * Error has only the title, subtitle and button text.
 */
package com.torletor.platform.cart.finish

sealed interface ShareCartState {
    data class Success(
        val title: String,
        val subtitle: String,
        val textOfNonClickArea: String,
        val qrCode: String,
        val textOfShareButton: String
    ) : ShareCartState

    data class Error(
        val title: String,
        val subtitle: String,
        val textOfShareButton: String
    ) : ShareCartState
}
