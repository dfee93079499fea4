package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Товар для добавления в корзину
 * @param sku Идентификатор товара в каталоге
 * @param quantity Количество штук
 * @param chips
 * @param source
 * @param price Цена продажи
 * @param numerator Числитель дробности
 * @param denominator Знаменатель дробности
 * @param originalUnitPrice Оригинальная цена за единицу
 * @param originalCost Исходная стоимость
 * @param originalCount Исходное кол-во
 * @param storageType Тип хранения товара, по умолчанию 1
 * @param deliveryStoreId Идентификатор магазина доставки
 * @param cartValidationMode Режим валидации корзины
 * @param dontRecalculate Запрет на пересчёт, по умолчанию false
 * @param originalUnitPriceRegular Оригинальная обычная цена за единицу
 * @param originalCostRegular Исходная обычная стоимость
 * @param originalPriceControl Контроль исходной цены, по умолчанию false
 */


@Serializable
data class ItemAddRequest (

    /* Идентификатор товара в каталоге */
    val sku: kotlin.String? = null,

    /* Количество штук */
    val quantity: kotlin.Int? = null,

    val chips: kotlin.Int? = null,

    val source: kotlin.String? = null,

    /* Цена продажи */
    @Contextual
    val price: java.math.BigDecimal? = null,

    /* Числитель дробности */
    val numerator: kotlin.Int? = null,

    /* Знаменатель дробности */
    val denominator: kotlin.Int? = null,

    /* Оригинальная цена за единицу */
    @Contextual
    val originalUnitPrice: java.math.BigDecimal? = null,

    /* Исходная стоимость */
    @Contextual
    val originalCost: java.math.BigDecimal? = null,

    /* Исходное кол-во */
    val originalCount: kotlin.Int? = null,

    /* Тип хранения товара */
    val storageType: kotlin.Int? = 1,

    /* Идентификатор магазина доставки */
    val deliveryStoreId: kotlin.Int? = null,

    /* Режим валидации корзины */
    val cartValidationMode: kotlin.String? = null,

    /* Запрет на пересчёт */
    val dontRecalculate: kotlin.Boolean? = false,

    /* Оригинальная обычная цена за единицу */
    @Contextual
    val originalUnitPriceRegular: java.math.BigDecimal? = null,

    /* Исходная обычная стоимость */
    @Contextual
    val originalCostRegular: java.math.BigDecimal? = null,

    /* Контроль исходной цены */
    val originalPriceControl: kotlin.Boolean? = false,

    @SerialName("return")
    val `return`: Return? = null

)
