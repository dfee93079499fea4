/*
 * Click callback for a range filter chip that passes the chip's originalName, not its display
 * name, to the handler.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick

class ItemsLambda12(
    private val function: (String) -> Unit,
    private val click: RangeFilterOneClick
) : Function0<Unit> {
    override fun invoke() {
        function(click.originalName)
    }
}
