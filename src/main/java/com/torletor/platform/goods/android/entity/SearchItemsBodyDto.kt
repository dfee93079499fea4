package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.android.serializer.FilterRequestSerializer
import kotlinx.serialization.Serializable

/**
 * @param [categoryId] Идентификатор категории
 * @param [query] Поисковое слово/запрос
 * @param sort Сортировка товаров
 * @param count Количество получаемых в ответе элементов
 * @param offset Смещение от начала результирующих данных
 * @param filterKey Дополнительный ключ к запросу
 * @param filters Фильтры, сериализуемые через [FilterRequestSerializer]
 * @param ids Массив идентификаторов
 * */
@Serializable
data class SearchItemsBodyDto(
    val ids: List<String>? = null,
    val categoryId: Int? = null,
    val query: String? = null,
    val filterKey: String? = null,
    val filters: List<@Serializable(with = FilterRequestSerializer::class) FiltersRequestDto>? = null,
    val sort: SortDto? = null,
    val count: Int? = null,
    val offset: Int? = null,
)
