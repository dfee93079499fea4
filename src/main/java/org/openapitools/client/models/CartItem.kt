package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Item in shopping bag
 *
 * @param originalId Product ID
 * @param basicUnit Основная единица измерения
 * @param baseicUnit Основная единица измерения
 * @param denominator Знаменатель
 * @param goodsItemId Идентификатор
 * @param imageSmallUrl Ссылка на маленькую картинку 
 * @param imageBigUrl Ссылка на большую картинку
 * @param inStockCount Количество на складе
 * @param name Название
 * @param numerator Числитель
 * @param price Цена за штуку
 * @param priceTotal Итоговая стоимость позиции
 * @param quantity Количество
 * @param saleUnit Единица измерения продажи
 * @param oldQuantity Старое количество
 * @param minSaleQuantity Минимальное количество продажи
 * @param maxSaleQuantity Максимальное количество продажи
 * @param basePrice Базовая цена
 * @param errorCode Код ошибки
 * @param alternativesGoodsIds Альтернативы 
 * @param expired Срок действия истёк
 * @param isAlcohol Это алкоголь
 * @param isTobacco Это табак
 * @param isAdult 18+
 * @param quantityDiscount Скидка на количество
 */
@Serializable

data class CartItem (

    @SerialName("OriginalId")
    val originalId: kotlin.String,

    @SerialName("BasicUnit")
    val basicUnit: kotlin.String,

    @SerialName("Denominator")
    val denominator: kotlin.Int,

    @SerialName("GoodsItemId")
    val goodsItemId: kotlin.String,

    @SerialName("InStockCount")
    val inStockCount: kotlin.Int,

    @SerialName("Name")
    val name: kotlin.String,

    @SerialName("Price")
    val price: kotlin.Double,

    @SerialName("PriceTotal")
    val priceTotal: kotlin.Double,

    @SerialName("Quantity")
    val quantity: kotlin.Int,

    @SerialName("IsAllowHomeDelivery")
    val isAllowHomeDelivery: kotlin.Boolean,

    @SerialName("Expired")
    val expired: kotlin.Boolean,

    @SerialName("IsAlcohol")
    val isAlcohol: kotlin.Boolean,

    @SerialName("IsTobacco")
    val isTobacco: kotlin.Boolean,

    @SerialName("IsAdult")
    val isAdult: kotlin.Boolean,

    @SerialName("ZeroingRequired")
    val zeroingRequired: kotlin.Boolean,

    @SerialName("BaseicUnit")
    val baseicUnit: kotlin.String? = null,

    @SerialName("ImageSmallUrl")
    val imageSmallUrl: kotlin.String? = null,

    @SerialName("ImageBigUrl")
    val imageBigUrl: kotlin.String? = null,

    @SerialName("ImageUrl")
    val imageUrl: kotlin.String? = null,

    @SerialName("Numerator")
    val numerator: kotlin.Int? = null,

    @SerialName("SaleUnit")
    val saleUnit: kotlin.String? = null,

    @SerialName("OldQuantity")
    val oldQuantity: kotlin.Int? = null,

    @SerialName("MinSaleQuantity")
    val minSaleQuantity: kotlin.Int? = null,

    @SerialName("MaxSaleQuantity")
    val maxSaleQuantity: kotlin.Int? = null,

    @SerialName("BasePrice")
    val basePrice: kotlin.Double? = null,

    @SerialName("Chips")
    val chips: kotlin.Int? = null,

    @SerialName("ChipsPerItem")
    val chipsPerItem: kotlin.Int? = null,

    @SerialName("ErrorCode")
    val errorCode: kotlin.String? = null,

    @SerialName("AlternativesGoodsIds")
    val alternativesGoodsIds: kotlin.collections.List<kotlin.String>? = null,

    @SerialName("Badges")
    val badges: CartGoodsItemBadges? = null,

    @SerialName("BadgesForCart")
    val badgesForCart: CartGoodsItemBadgesForCart? = null,

    @SerialName("QuantityDiscount")
    val quantityDiscount: kotlin.collections.List<CartQuantityDiscountInner>? = null,

    @SerialName("Source")
    val source: kotlin.String? = null

)
