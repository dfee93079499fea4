package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItem(
    // Бренд товара
    @SerialName("Brand")
    val brand: String,

    // cписок айдишников похожих товаров
    @SerialName("SuggestsGoodsIds")
    val suggestsGoodsIds: List<String>?,

    // количество товара в корзине
    @SerialName("Count")
    val count: Int,

    // id категории товара (часто нет)
    @SerialName("GoodsCategoryId")
    val goodsCategoryId: String?,

    // Имя категории товара
    @SerialName("DefaultCategoryName")
    val defaultCategoryName: String?,

    // id товара
    @SerialName("Id")
    val id: String,

    // Количество товара в корзине
    @SerialName("InCartCount")
    val inCartCount: Int,

    // Имя товара
    @SerialName("Name")
    val name: String,

    // Фабрика, производитель товара
    @SerialName("Manufacturer")
    val manufacturer: String,

    // Цена товара
    @SerialName("Price")
    val price: Double,

    // Скидки от количества
    @SerialName("QuantityDiscount")
    val quantityDiscount: List<CartQuantityDiscountInner>,

    // cумма Price * Count
    @SerialName("PriceTotal")
    val priceTotal: Double,

    // Единица измерения (шт, 100г, и тд)
    @SerialName("SaleUnit")
    val saleUnit: String,

    // Возвращает Id товара, если поле Id соответствует вариации и пустую строку, если Id соответствует основному товару
    @SerialName("OriginalId")
    val originalId: String,

    // slug товара
    @SerialName("Slug")
    val slug: String,

    // Модель товара
    @SerialName("ModelId")
    val modelId: Int,

    // товар по предзаказу
    @SerialName("Preorder")
    val preorder: Boolean,

    // рекламный товар
    @SerialName("Ads")
    val ads: Boolean?,

    // cписок айдишников сопутствующих товаров
    @SerialName("CrosslinksGoodsIds")
    val crosslinksGoodsIds: List<String?>,

    // доступна ли доставка на дом
    @SerialName("IsAllowHomeDelivery")
    val isAllowHomeDelivery: Boolean,

    // Истек срок годности
    @SerialName("Expired")
    val expired: Boolean,

    // товар с алкоголем
    @SerialName("IsAlcohol")
    val isAlcohol: Boolean,

    // товар только для взрослых
    @SerialName("IsAdult")
    val isAdult: Boolean,

    // показывать ли, что алкоголь не доставляется
    @SerialName("ShowAlcoholNotDelivered")
    val showAlcoholNotDelivered: Boolean,

    // табачное изделие
    @SerialName("IsTobacco")
    val isTobacco: Boolean,

    @SerialName("IsPurchased")
    val isPurchased: Boolean,

    @SerialName("IsMercurial")
    val isMercurial: Boolean,

    // продажа заблокирована
    @SerialName("IsBlockedForSale")
    val isBlockedForSale: Boolean,

    // сколько фишек дающий при покупке этого товара
    @SerialName("Chips")
    val chips: Int,

    // сколько фишек дающий при покупке единицы этого товара
    @SerialName("ChipsPerItem")
    val chipsPerItem: Int,

    // подписка на скидку в емейл
    @SerialName("SubscribeEmail")
    val subscribeEmail: Boolean,

    //  подписка на ​​скидку по SMS
    @SerialName("SubscribeSMS")
    val subscribeSMS: Boolean,

    // максимальное количество товаров
    @SerialName("MaxSaleQuantity")
    val maxSaleQuantity: Int,

    // данные о картинках товара
    @SerialName("Images")
    val images: List<CartGoodsItemImage>,

    // Признак, что товар продается на вес
    @SerialName("IsWeight")
    val isWeight: Boolean,

    // о ценах товара
    @SerialName("Prices")
    val prices: CartGoodsItemPrice,

    // данные о текущей цене, которую можно оплатить фишками
    @SerialName("PromoChipsPrices")
    val promoChipsPrices: List<CartGoodsItemChipsPricesItem>,

    // баркод товара
    // может быть === null
    @SerialName("Barcode")
    val barcode: String? = null,

    // в какой категории лежит товар в избранном
    @SerialName("FavoriteCategoryId")
    val favoriteCategoryId: String? = null,

    @SerialName("ImageUrl")
    val imageUrl: String? = null,

    // вес "брутто" товара
    // может быть === null
    @SerialName("BruttoWeight")
    val bruttoWeight: Double? = null,

    // вес "нетто" товара
    // может быть === null
    @SerialName("NetWeight")
    val netWeight: Double? = null,

    // упаковка товара
    // может быть === null
    @SerialName("Package")
    val `package`: String? = null,

    // ширина товара
    @SerialName("SizeWidth")
    val sizeWidth: Double? = null,

    // высота товара
    @SerialName("SizeHeight")
    val sizeHeight: Double? = null,

    // длина товара
    @SerialName("SizeLength")
    val sizeLength: Double? = null,

    // идешники альтернативных товаров
    @SerialName("AlternativesGoodsIds")
    val alternativesGoodsIds: List<String>? = null,

    @SerialName("IsSellersSku")
    val isSellersSku: Boolean? = null,

    // true - акционный товар
    @SerialName("IsPromo")
    val isPromo: Boolean? = null,

    // true - партнерский товар
    @SerialName("IsPartner")
    val isPartner: Boolean? = null,

    // бейджи товара
    @SerialName("Badges")
    val badges: CartGoodsItemBadges? = null,

    // бейджи товара для корзины
    @SerialName("BadgesForCart")
    val badgesForCart: CartGoodsItemBadgesForCart? = null,

    // ставка НДС
    @SerialName("VAT")
    val VAT: Int? = null,

    // сумма НДС
    @SerialName("VATSum")
    val vaTSum: Double? = null,

    // ограничение продажи
    @SerialName("sale_limit")
    val saleLimit: CartGoodsItemSaleLimit? = null,

    @SerialName("RootCategoryId")
    val rootCategoryId: Int? = null,

    @SerialName("RootCategoryName")
    val rootCategoryName: String? = null,

    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String? = null,

    @SerialName("ImageSmallWebpUrl")
    val imageSmallWebpUrl: String? = null,

    @SerialName("ImageBigUrl")
    val imageBigUrl: String? = null,

    @SerialName("ImageBigWebpUrl")
    val imageBigWebpUrl: String? = null,

    @SerialName("ImagePreviewUrl")
    val imagePreviewUrl: String? = null,

    @SerialName("ImagePreviewWebpUrl")
    val imagePreviewWebpUrl: String? = null,

    @SerialName("ImageHighUrl")
    val imageHighUrl: String? = null,

    @SerialName("ImageHighWebpUrl")
    val imageHighWebpUrl: String? = null,

    //  Минимальное доступное для покупки количество
    @SerialName("MinSaleQuantity")
    val minSaleQuantity: Int? = null,

    @SerialName("Videos")
    val videos: List<String>? = null,

    // старая цена
    @SerialName("OldPrice")
    val oldPrice: Double? = null,

    @SerialName("IconText")
    val iconText: String? = null,

    // Возможные единицы измерения
    @SerialName("GoodsUnitList")
    val goodsUnitList: List<CartGoodsItemUnit>? = null,

    // рейтинг товара
    @SerialName("Rating")
    val rating: CartGoodsItemRating? = null,

    @SerialName("PropertyList")
    val propertyList: List<CartGoodsItemPropertyList>? = null,

    @SerialName("IsTree")
    val isTree: Boolean? = null,

    @SerialName("ErrorCode")
    val errorCode: String? = null,


    @SerialName("Purchased")
    val purchased: String? = null,

    // примененные акции
    @SerialName("appliedPromotions")
    val appliedPromotions: List<String>? = null
)
