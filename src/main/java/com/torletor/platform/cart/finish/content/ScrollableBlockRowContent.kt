/*
 * Draws one of two bodies picked by classId, taking its three inputs as untyped values. For id 0
 * they must be the showcase state plus the item click and long-click callbacks; for any other id
 * they are a title, a description and an action. Inputs of other types fail at the casts.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.CartShowcaseViewState
import com.torletor.platform.sharedoverlays.advertisinginfo.AdvertisingInfoBody
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// classId 0 draws the showcase row; any other id draws the advertising info body.
private class ScrollableBlockRowContent(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : @Composable () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val state = first as CartShowcaseViewState
                val f1 = second as (HorizontalProductPreviewData) -> Unit
                val f2 = third as (Int) -> Unit
                CartShowcaseRowBlock(state, f1, f2)
            }
            else -> {
                val title = first as String
                val desc = second as String
                val action = third as () -> Unit
                AdvertisingInfoBody(title, desc, action)
            }
        }
    }
}
