/*
 * Loads one page of goods for a selection and turns the raw catalog response into a
 * CatalogItemsSelections domain object. A SelectionGoodsRequest is built from catalogApi and the
 * query arguments, then invoked inside the apiCall lambda. networkCall passes the response to the
 * convert lambda and is given the repository's logger. The convert step maps goods, copies total
 * and recommendationId, builds selection groups, and flattens the three filter kinds in the
 * response into one list of Filter values.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.CatalogItemsSelections
import com.torletor.platform.goods.entity.SelectionGroup
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.coroutineScope
import org.openapitools.client.models.CatalogMulticheckboxFilterResponse

/**
 * Goods are mapped against cartCache.getGoods() as it stands when the response arrives. A null
 * collections list gives no selection groups.
 */
internal suspend fun GoodsRepositoryImpl.fetchSelection(
    selectionGroupId: Int?,
    selectionId: Int,
    limit: Int?,
    offset: Int?,
    filters: List<Filter>,
    sortType: SortType
): NetworkResult<CatalogItemsSelections, BaseNetworkError> = coroutineScope {
    // Each SelectionGroup takes its position in the collections list as its third argument, so the
    // second collection gets 1. The filter list keeps a fixed order: checkbox filters come first
    // in response order, then multicheckbox filters sorted by key, then range filters in response
    // order. For example, checkbox [a], multicheckbox keys [z, b] and range [r] give a, b, z, r.
    // Values inside each multicheckbox filter stay in response order. The coroutineScope returns
    // networkCall's result unchanged.
    networkCall(
        apiCall = {
            SelectionGoodsRequest(
                catalogApi,
                selectionGroupId,
                selectionId,
                limit,
                offset,
                filters,
                sortType
            )()
        },
        convert = {
            CatalogItemsSelections(
                items = goodsMapper.toDomain(it.items, cartCache.getGoods()),
                total = it.total,
                selectionsGroups = it.collections?.mapIndexed { index, collection ->
                    SelectionGroup(
                        collection.id,
                        collection.name,
                        index
                    )
                }.orEmpty(),
                filters = it.filters.checkbox.map { value ->
                    CheckboxFilter(
                        key = value.key,
                        name = value.name,
                        type = FilterType.CHECKBOX,
                        selected = value.selected
                    )
                } + it.filters.multicheckbox.sortedBy { filter -> filter.key }.map { value: CatalogMulticheckboxFilterResponse ->
                    MultiCheckboxFilter(
                        key = value.key,
                        type = FilterType.MULTICHECKBOX,
                        name = value.name,
                        values = value.propertyValues.map { propertyValue ->
                            MultiCheckboxFilter.MultiCheckboxValue(
                                id = propertyValue.id,
                                value = propertyValue.value,
                                total = propertyValue.total,
                                selected = propertyValue.selected
                            )
                        }
                    )
                } + it.filters.range.map { value ->
                    RangeFilter(
                        key = value.key,
                        type = FilterType.RANGE,
                        name = value.name,
                        min = value.min,
                        max = value.max,
                        selectedMin = value.selectedMin,
                        selectedMax = value.selectedMax
                    )
                },
                recommendationId = it.recommendationId
            )
        },
        logger = logger
    )
}
