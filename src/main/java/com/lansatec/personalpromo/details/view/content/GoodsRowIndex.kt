/*
 * Reads the row index from a lazy list item's key, which must be a GoodsRowKey or the cast throws.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.torletor.platform.listing.android.GoodsRowKey

internal class GoodsRowIndex : (LazyListItemInfo) -> Any? {
  override fun invoke(info: LazyListItemInfo): Any? {
    return (info.key as GoodsRowKey).index
  }
}
