/*
 * Fills a semantics receiver with the filter's name as the content description and the Button
 * role, so the filter is announced by name as a button.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

class ItemsKtExternalSyntheticLambda32(val filter: MultiFilterOneClick) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        // Uses name here, while the click handlers pass originalName.
        semanticsPropertyReceiver.contentDescription = this.filter.name
        semanticsPropertyReceiver.role = Role.Button
        return Unit
    }
}
