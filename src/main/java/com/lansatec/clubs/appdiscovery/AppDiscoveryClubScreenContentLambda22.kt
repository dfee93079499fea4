/*
 * Recovers a tile row index from an item key: "CATEGORY_TILES_ROW_BLOCK_KEY_PREFIX2" gives 2, and
 * a key without that numeric suffix gives -1.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListItemInfo

class AppDiscoveryClubScreenContentLambda22 : (LazyListItemInfo) -> Int {
    override fun invoke(p1: LazyListItemInfo): Int {
        val key = p1.key.toString()
        return key.removePrefix("CATEGORY_TILES_ROW_BLOCK_KEY_PREFIX").toIntOrNull() ?: -1
    }
}
