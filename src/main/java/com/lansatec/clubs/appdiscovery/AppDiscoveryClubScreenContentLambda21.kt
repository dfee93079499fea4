/*
 * With selector 0 it tests whether a list item's key marks a category tile row, and any other
 * selector ignores its input and returns 0f.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListItemInfo

class AppDiscoveryClubScreenContentLambda21(
    private val type: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
                val itemInfo = p1 as LazyListItemInfo
                itemInfo.key.toString().startsWith("CATEGORY_TILES_ROW_BLOCK_KEY_PREFIX")
            }
            else -> 0f
        }
    }
}
