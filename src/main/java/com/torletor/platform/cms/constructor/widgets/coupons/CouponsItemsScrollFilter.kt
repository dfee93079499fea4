/*
 * Position filter that ignores the scroll pair and returns the visibility flag unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

/** Passes [visible] through. */
internal class CouponsItemsScrollFilter : suspend (Pair<Int, Int>, Boolean) -> Boolean {
    override suspend fun invoke(pair: Pair<Int, Int>, visible: Boolean): Boolean = visible
}
