/*
 * Turns one order line into the strings and flags that a cart row shows. mapToViewState matches
 * the line by id to catalog Goods, which give pack and badges, and to the favorites list, which
 * gives like state. It then builds a description, a current price row and a pre-discount price row
 * with PricesStateMapper and OptionalFractionPartFormatter. The Context and the
 * inStockTotalGoodsTextFormatter are shared with the text providers.
 */
package com.torletor.platform.cart.android.ordergoods

import android.content.Context
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.formatter.InStockTotalGoodsTextFormatter
import com.torletor.platform.cart.entity.order.OrderItem
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.Goods
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.getColor

/**
 * Класс для преобразования объекта OrderItem в представление OrderItemViewState.
 */
internal class OrderGoodsItemViewSateMapper(internal val context: Context) {

    private val pricesStateMapper = PricesStateMapper(context)
    /**
     * InStockTotalTextProvider reads this field and formats through this single instance.
     */
    internal val inStockTotalGoodsTextFormatter = InStockTotalGoodsTextFormatter(context)

    /**
     * Метод для преобразования объекта OrderItem в представление OrderItemViewState.
     */
    fun mapToViewState(
        orderItem: OrderItem,
        goods: List<Goods>?,
        favoritesAnimationList: List<GoodsWithAnimation>?,
    ): OrderItemType.OrderItemViewState {
        // This is null when goods is null or no entry has the same id. Pack and badges then fall
        // back to empty.
        val goodsItem = goods?.firstOrNull { it.id == orderItem.id }

        val isSample = orderItem.isSample
        // 0 — штучный товар, 1 — весовой.
        val weight = orderItem.flagWeightGood
        // Any flag other than 0 or 1 leaves the suffix null. That empties the unit price in the
        // description and the quantity part of both price rows.
        val weightSuffix = when (weight) {
            0 -> context.getString(R.string.lp_core_goods_android_item)
            1 -> context.getString(R.string.lp_core_goods_android_kg)
            else -> null
        }

        // Описание
        val description = StringBuilder().apply {
            // Sample items get an empty description. Otherwise pack P and price X become "P · X".
            // When either one is empty the separator is left out, so only the other shows.
            if (isSample.not()) {
                val pack = goodsItem?.pack.orEmpty()
                val price: String = when (weight) {
                    // Piece goods format price and weighed goods format priceWeight, both with the
                    // unit suffix. A null source gives an empty price.
                    0 -> orderItem.price?.let {
                        pricesStateMapper.formatCost(it, weightSuffix)
                    }

                    1 -> orderItem.priceWeight?.let {
                        pricesStateMapper.formatCost(it, weightSuffix)
                    }

                    else -> null
                }.orEmpty()

                append(pack)
                if (pack.isNotEmpty() && price.isNotEmpty()) {
                    append(SEPARATOR)
                }
                append(price)
            }
        }.toString()

        // Цена за позицию.
        val priceRow = StringBuilder().apply {
            // Total value and quantity text are joined by POINT_SEPARATOR only when both are
            // non-empty. A null positionValue leaves only the quantity text, and a null suffix
            // leaves only the price.
            val formattedTotalPrice = orderItem.positionValue
                ?.let { pricesStateMapper.formatCost(it, null) }.orEmpty()

            val weightPostfixText = weightSuffix?.let {
                val formattedWeight = OptionalFractionPartFormatter.format(
                    MAX_PRECISION,
                    orderItem.quantity
                )

                "$formattedWeight $weightSuffix"
            }.orEmpty()

            append(formattedTotalPrice)
            if (formattedTotalPrice.isNotEmpty() && weightPostfixText.isNotEmpty()) {
                append(POINT_SEPARATOR)
            }
            append(weightPostfixText)
        }.toString()

        // Цена до скидки за позицию.
        val oldPriceRow = StringBuilder().apply {
            val formattedOldTotalPrice = orderItem.oldPrice
                ?.let { pricesStateMapper.formatCost(it, null) }.orEmpty()

            val weightPostfixText = weightSuffix?.let {
                // Without oldQuantity the quantity part is empty. The row then holds only the old
                // price, or nothing when oldPrice is also null.
                val oldWeightValue = orderItem.oldQuantity ?: return@let ""
                val formattedWeight = OptionalFractionPartFormatter.format(MAX_PRECISION, oldWeightValue)

                "$formattedWeight $weightSuffix"
            }.orEmpty()

            append(formattedOldTotalPrice)
            if (formattedOldTotalPrice.isNotEmpty() && weightPostfixText.isNotEmpty()) {
                append(POINT_SEPARATOR)
            }
            append(weightPostfixText)
        }.toString()

        // The first favorites entry with this id supplies the like state. The result is null for
        // samples or when no entry matches.
        val likeData = favoritesAnimationList?.find { it.goods.id == orderItem.id }
            ?.let { LikeData(it.goods.inFavorites, it.favoritesAnimationRequired) }?.takeIf { isSample.not() }

        // Badges are empty when the goods entry or its cart badges are missing. Each badge's
        // colors are lambdas resolved later, and every key is an empty string.
        return OrderItemType.OrderItemViewState(
            id = orderItem.id,
            name = orderItem.name,
            imageSmallUrl = orderItem.imageSmallUrl,
            descriptionText = description,
            priceText = priceRow,
            oldPrice = oldPriceRow,
            likeData = likeData,
            badges = goodsItem?.badgesForCart?.image?.map { badge ->
                BadgesImage(
                    key = "",
                    title = badge.title,
                    backgroundColor = {
                        getBadgeBackgroundColor(badge.backgroundColor)
                    },
                    textColor = {
                        badge.textColor?.let {
                            // A badge without textColor makes this lambda return null. Otherwise
                            // getColor gets the theme primary text color as its fallback, which
                            // needs composition.
                            getColor(it, LocalAppColors.current.textPrimary)
                        }
                    },
                    icon = badge.icon?.let { icon ->
                        BadgesImage.Icon.FromUrl(
                            position = when (icon.position) {
                                // This when has no else branch, so a new Goods position constant
                                // breaks compilation until it is mapped here.
                                Goods.Icon.Position.LEFT -> BadgesImage.Icon.Position.LEFT
                                Goods.Icon.Position.RIGHT -> BadgesImage.Icon.Position.RIGHT
                            },
                            url = icon.url,
                        )
                    },
                )
            }.orEmpty(),
        )
    }

    private companion object {

        /**
         * SEPARATOR joins pack and unit price, POINT_SEPARATOR joins a price with its quantity,
         * and MAX_PRECISION is passed to OptionalFractionPartFormatter for quantities.
         */
        private const val SEPARATOR = " · "
        private const val POINT_SEPARATOR = " • "
        private const val MAX_PRECISION = 1
    }
}
