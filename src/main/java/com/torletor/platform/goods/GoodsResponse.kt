/*
 * Holds the result of one goods details load: goods and multicard are always present, while
 * comments and navigation list may be null.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.entity.comment.Comment

data class GoodsResponse(
    val goods: Goods,
    val comments: List<Comment>?,
    val navigationList: List<ShopNavigation>?,
    val multicard: Multicard
)
