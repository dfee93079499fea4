/*
 * Tells whether a lazy list item's key is a GoodsRowKey, so only goods rows pass this test.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.torletor.platform.listing.android.GoodsRowKey

internal class IsGoodsRowKey : (LazyListItemInfo) -> Boolean {
  override fun invoke(info: LazyListItemInfo): Boolean {
    return info.key is GoodsRowKey
  }
}
