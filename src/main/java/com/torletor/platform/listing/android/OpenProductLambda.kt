/*
 * A callback that passes the filter's originalName to the captured open callback when invoked.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

class OpenProductLambda(private val onOpen: (String) -> Unit, private val click: MultiFilterOneClick) :
    () -> Unit {
    override fun invoke() {
        onOpen.invoke(click.originalName)
    }
}
