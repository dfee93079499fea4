/*
 * Adapts a generic intent sink into a no-argument back-click handler.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

internal fun BackClick(onIntent: (AuthorizedIntent) -> Unit): () -> Unit = {
    onIntent(AuthorizedIntent.Back)
}
