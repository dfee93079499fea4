/*
 * Gives a node's semantics the captured description as its content description and the Button
 * role; the description is fixed when the object is built.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ItemsKtExternalSyntheticLambda34(val description: String) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A null or wrongly typed argument makes this cast throw.
        val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        semanticsPropertyReceiver.contentDescription = this.description
        semanticsPropertyReceiver.role = Role.Button
        return Unit
    }
}
