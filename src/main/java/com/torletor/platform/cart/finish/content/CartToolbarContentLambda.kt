/*
 * Calls CartToolbarTitleContent with a title and optional subtitle fixed at construction, ignoring
 * p2 and passing constant flags through updateChangedFlags.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CartToolbarContentLambda(
    private val title: String,
    private val subtitle: String?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CartToolbarTitleContent(title, subtitle, p1, updateChangedFlags(1))
    }
}
