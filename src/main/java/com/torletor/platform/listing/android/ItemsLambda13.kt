/*
 * Marks the node as a button for accessibility and uses the captured text as its description; it
 * has the same effect as ItemsLambda1.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ItemsLambda13(private val text: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = text
        it.role = Role.Button
    }
}
