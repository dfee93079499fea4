package com.torletor.uikit.components

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/** Forwards the URL of a clicked [LinkAnnotation.Url] to [onUrlClick]; other links are ignored. */
class TextsLambda26(@JvmField val onUrlClick: (String) -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // Only Url links reach onUrlClick; any other LinkAnnotation produces no callback.
        if (link is LinkAnnotation.Url) {
            onUrlClick(link.url)
        }
    }
}
