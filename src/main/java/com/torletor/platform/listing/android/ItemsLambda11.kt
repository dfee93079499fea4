/*
 * Semantics block for a range filter chip: the chip's name becomes its accessibility description,
 * and its role is set to Button so assistive tools present it as clickable.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick

class ItemsLambda11(
    private val click: RangeFilterOneClick
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = click.name
        p1.role = Role.Button
    }
}
