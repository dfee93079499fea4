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
                stamps = promoPrice.chips.toString(),
                price = pricesStateMapper.formatCost(chipsPrice, null).replace(",00", ""),
                priceParts = pricesStateMapper.formatCostParts(chipsPrice, null),
                countStamps = promoPrice.chips,
                isPromoActive = true
            )
        }

        val priceTab = StampsTabItem(
            stamps = context.getString(R.string.lp_core_goods_android_without_stamps),
            price = pricesStateMapper.formatCost(price ?: BigDecimal.ZERO, null).replace(",00", ""),
            priceParts = pricesStateMapper.formatCostParts(price ?: BigDecimal.ZERO, null),
            countStamps = 0,
            isPromoActive = false
        )

        // The no-stamps tab is always first, followed by promo tabs in input order. With no promo
        // prices, only that tab is returned.
        return listOf(priceTab) + promoStamps
    }
}
