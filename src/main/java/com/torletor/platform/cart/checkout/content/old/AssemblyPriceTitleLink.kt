/*
 * Builds a constraint block that places an item 6 dp after a given title reference and links its
 * top and bottom to the parent's.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AssemblyPriceTitleLink(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both top and bottom to the parent centers the item vertically when it is
            // shorter than the parent.
            start.linkTo(title.end, margin = 6.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
