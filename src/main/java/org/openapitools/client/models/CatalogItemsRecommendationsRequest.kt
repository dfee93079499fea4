package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Параметры для запроса рекомендаций
 *
 * @param recommendType Тип рекомендаций
 * @param id id элемента, по которому нужно получить рекомендации
 * @param goalId Идентификатор цели
 * @param searchQuery Поисковый запрос пользователя
 * @param contextItems контекстные элементы, по которым нужно получить рекомендации
 * @param filters фильтры каталога
 * @param sort сортировка
 * @param limit максимальное количество элементов в выдаче
 * @param offset Смещение в списке
 */
@Serializable
data class CatalogItemsRecommendationsRequest (

    /* Тип рекомендаций */
    @SerialName(value = "recommendType") val recommendType: RecommendType,

    /* id элемента, по которому нужно получить рекомендации */
    @SerialName(value = "id") val id: Int? = null,

    /* Идентификатор цели */
    @SerialName(value = "goalId") val goalId: String? = null,

    /* Поисковый запрос пользователя */
    @SerialName(value = "searchQuery") val searchQuery: String? = null,

    /* контекстные элементы, по которым нужно получить рекомендации */
    @SerialName(value = "contextItems") val contextItems: List<CatalogRecommendContextItem>? = null,

    /* фильтры каталога */
    @SerialName(value = "filters") val filters: CatalogFilterRequest? = null,

    @SerialName(value = "sort") val sort: CatalogItemSort? = null,

    /* максимальное количество элементов в выдаче */
    @SerialName(value = "limit") val limit: Int? = null,

    /* Смещение в списке */
    @SerialName(value = "offset") val offset: Int? = null
) {

    /**
     * Тип рекомендаций
     *
     * Values: _1,_2,_3,_4,_7,_8,_9
     */
    @Serializable
    enum class RecommendType(val value: String)  {
        @SerialName(value = "1") _1("1"),
        @SerialName(value = "2") _2("2"),
        @SerialName(value = "3") _3("3"),
        @SerialName(value = "4") _4("4"),
        /**
         * Codes 5 and 6 have no constant, so with default Json settings, decoding either one
         * throws a SerializationException instead of mapping to a type.
         */
        @SerialName(value = "7") _7("7"),
        @SerialName(value = "8") _8("8"),
        @SerialName(value = "9") _9("9");
    }
}
