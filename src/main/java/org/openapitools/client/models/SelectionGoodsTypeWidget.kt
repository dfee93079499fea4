package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Виджет подборки товаров
 *
 * @param relationId ID связи
 * @param name Отображаемое название подборки
 * @param selectionId ID подборки
 * @param collectionId ID коллекции
 * @param showOnlyPromoGoods Флаг: показывать только промо-товары
 */
@Serializable

data class SelectionGoodsTypeWidget (

    @SerialName(value = "relationId")
    val relationId: kotlin.Long,

    @SerialName(value = "name")
    val name: kotlin.String,

    @Deprecated(message = "This property is deprecated.")
    @SerialName(value = "selectionId")
    val selectionId: kotlin.Long,

    @SerialName(value = "collectionId")
    val collectionId: kotlin.Long,

    @SerialName(value = "showOnlyPromoGoods")
    val showOnlyPromoGoods: kotlin.Boolean

)
