package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Подборка товаров 2шт.
 */
@Serializable
public data class SelectionGoodsTypeWidget(
    /**
     * Идентификатор.
     */
    public val relationId: Long,
    /**
     * Название.
     */
    public val name: String,
    /**
     * Id связной подборки.
     */
    @Deprecated(message = "")
    public val selectionId: Long,
    /**
     * Идентификатор подборки.
     */
    public val collectionId: Long,
    /**
     * Признак "подборки акционных товаров CollectionType=Promo".
     */
    public val showOnlyPromoGoods: Boolean,
)
