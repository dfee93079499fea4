/*
 * Adapts a generic intent sink into a no-argument bell-click handler.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

internal fun BellClick(onIntent: (AuthorizedIntent) -> Unit): () -> Unit = {
    onIntent(AuthorizedIntent.Bell)
}
