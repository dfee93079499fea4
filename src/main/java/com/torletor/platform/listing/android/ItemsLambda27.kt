/*
 * Click callback for a single filter chip that passes the chip's originalName, not its display
 * name, to the handler.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

class ItemsLambda27(
    private val function: (String) -> Unit,
    private val click: SingleFilterOneClick
) : Function0<Unit> {
    override fun invoke() {
        function(click.originalName)
    }
}
