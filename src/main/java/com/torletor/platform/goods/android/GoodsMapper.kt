package com.torletor.platform.goods.android

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.formingCartCost
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.goods.entity.mapper.toDomain
import com.torletor.platform.toggle.TogglesRepository
import org.openapitools.client.models.CatalogItem

class GoodsMapper(
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache
) {
    /**
     * Keeps the order and count of the fresh goods, and a null cache acts like an empty one.
     */
    fun mergeWithCache(goods: List<Goods>, cachedGoods: List<Goods>?): ArrayList<Goods> {
        val expImportGoodsInBasket = togglesRepository.expImportGoodsInBasket()
        val promoForcedInCartCount = if (expImportGoodsInBasket) cartCache.getPendingAutoImportGoodsIds() else setOf()
        val cachedGoodsSafety = cachedGoods.orEmpty()
        return goods.map { goodsItem ->
            val cachedGoodsItem = cachedGoodsSafety.find { it.id == goodsItem.id }
            // With the toggle on, a cached copy judged out of stock or an id pending auto-import
            // sets all three cart fields to zero. Otherwise each cached field wins: cached
            // inCartCount 2 over fresh 0 gives 2, and an id absent from the cache keeps its fresh
            // values.
            if (expImportGoodsInBasket && ((cachedGoodsItem?.let { isOutOfStock(it) } == true) || (promoForcedInCartCount.contains(goodsItem.id))))
                goodsItem.copy(
                    inCartCount = 0,
                    chips = 0,
                    chipsPerItem = 0
                )
            else goodsItem.copy(
                inCartCount = cachedGoodsItem?.inCartCount ?: goodsItem.inCartCount,
                chips = cachedGoodsItem?.chips ?: goodsItem.chips,
                chipsPerItem = cachedGoodsItem?.chipsPerItem ?: goodsItem.chipsPerItem
            )
        }.let { ArrayList(it) }
    }

    fun toDomain(goodsFilteredItems: List<CatalogItem>, cachedGoods: List<Goods>?): ArrayList<Goods> {
        val expImportGoodsInBasket = togglesRepository.expImportGoodsInBasket()
        // Cached cart values go through formingCartCost, with the toggle and the pending ids,
        // before any matching.
        val cachedGoodsSafety = formingCartCost(
            cachedGoods,
            expImportGoodsInBasket,
            if (expImportGoodsInBasket) cartCache.getPendingAutoImportGoodsIds() else setOf()
        )
        return goodsFilteredItems.map { goodsItem ->
            val cachedGoodsItem = cachedGoodsSafety.find { it.id == goodsItem.id.toString() }
            goodsItem.toDomain(
                cachedGoodsItem?.inCartCount ?: 0,
                cachedGoodsItem?.chips ?: 0,
                cachedGoodsItem?.chipsPerItem ?: 0
            )
        }.map {
            val badgesOverrideTransformation = togglesRepository.badgesOverride()
            // SKUs in the override config may carry leading zeros, goods ids do not
            val sameBadgeGoodsOverride = badgesOverrideTransformation?.map { override ->
                override.copy(skus = override.skus.map { it.trimStart('0') })
            }?.find { override ->
                override.skus.contains(element = it.id)
            }

            // Only the first override that lists this id applies, and only while expBadgesOverride
            // is on.
            if (togglesRepository.expBadgesOverride() && sameBadgeGoodsOverride != null) {
                val newNameplateGiftBadge = sameBadgeGoodsOverride.badge.let {
                    Goods.Nameplate(
                        backgroundColor = it.backgroundColor,
                        title = it.title,
                        tooltip = null,
                        textColor = it.textColor
                    )
                }
                // The override nameplate goes first, with no tooltip. It is followed by the
                // existing images whose title is not in the override's hide list.
                it.copy(
                    badges = it.badges.copy(
                        image = listOf(newNameplateGiftBadge) + it.badges.image.filterNot { img ->
                            sameBadgeGoodsOverride.hide.contains(img.title)
                        }
                    )
                )
            } else it
        }.let { ArrayList(it) }
    }

    companion object {
        /**
         * A null list yields null, not an empty list.
         */
        @JvmStatic
        fun toDomainWithNulls(goodsItems: List<GoodsItemDto>?) = goodsItems?.map { it.toDomain() }?.let { ArrayList(it) }
    }
}
