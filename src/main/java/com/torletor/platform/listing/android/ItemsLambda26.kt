/*
 * Semantics block for a single filter chip: the chip's name becomes its accessibility description,
 * and its role is set to Button so assistive tools present it as clickable.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

class ItemsLambda26(private val click: SingleFilterOneClick) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = click.name
        it.role = Role.Button
    }
}
