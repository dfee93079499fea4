/*
 * Orders promo chip prices by their price field, smallest first, using compareValues; the class is
 * private, so it is reachable only from this file.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.goods.entity.Goods

private class GoodsPromoChipsPriceComparator : Comparator<Goods.GoodsPromoChipsPrice> {
    override fun compare(a: Goods.GoodsPromoChipsPrice, b: Goods.GoodsPromoChipsPrice): Int = compareValues(
        a = a.price,
        b = b.price,
    )
}
