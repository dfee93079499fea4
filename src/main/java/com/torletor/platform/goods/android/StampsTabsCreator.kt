/*
 * Builds the tab list for a stamps price picker. A leading tab shows the plain price with no
 * stamps, then one tab follows per promo chips price in input order. Each price is formatted
 * through PricesStateMapper.
 */
package com.torletor.platform.goods.android

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.view.StampsTabItem
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

class StampsTabsCreator(
    private val context: Context,
    private val pricesStateMapper: PricesStateMapper
) {
    fun createStamps(
        promoChipsPrices: List<Goods.GoodsPromoChipsPrice>,
        price: BigDecimal?
    ): List<StampsTabItem> {
        val promoStamps = promoChipsPrices.map { promoPrice ->
            val chipsPrice = promoPrice.price

            StampsTabItem(
                count = promoPrice.chips.toString(),
                priceFull = pricesStateMapper.formatCost(chipsPrice, null).replace(",00", ""),
                priceParts = pricesStateMapper.formatCostParts(chipsPrice, null),
                stampsPerItem = promoPrice.chips,
                hasStampsImage = true
            )
        }

        val priceTab = StampsTabItem(
            count = context.getString(R.string.lp_core_goods_android_without_stamps),
            priceFull = pricesStateMapper.formatCost(price ?: BigDecimal.ZERO, null).replace(",00", ""),
            priceParts = pricesStateMapper.formatCostParts(price ?: BigDecimal.ZERO, null),
            stampsPerItem = 0,
            hasStampsImage = false
        )

        return listOf(priceTab) + promoStamps
    }
}
