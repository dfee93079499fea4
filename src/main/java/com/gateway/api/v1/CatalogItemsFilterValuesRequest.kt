package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на получение значений фильтра
 *
 */
@Serializable
data class CatalogItemsFilterValuesRequest (

    /* Идентификаторы товаров */
    val ids: List<Int>? = null,

    /* Идентификатор категории */
    val categoryId: Int? = null,

    /* Идентификатор подборки товаров */
    val selectionId: Int? = null,

    /* Идентификатор группы подборок */
    val selectionGroupId: Int? = null,

    /* Идентификатор коллекции */
    val collectionId: Int? = null,

    /* Строка поиска */
    val query: String? = null,

    val key: String? = null,

    /* Тип запроса */
    val requestType: RequestType? = null,

    val filters: CatalogFilterRequest? = null,

    ) {

    /**
     * Values: _1,_2,_3,_4,_5,_6,_7
     */
    @Serializable
    enum class RequestType(val value: String) {
        @SerialName(value = "1") _1("1"),
        @SerialName(value = "2") _2("2"),
        @SerialName(value = "3") _3("3"),
        @SerialName(value = "4") _4("4"),
        @SerialName(value = "5") _5("5"),
        @SerialName(value = "6") _6("6"),
        @SerialName(value = "7") _7("7");
    }
}
