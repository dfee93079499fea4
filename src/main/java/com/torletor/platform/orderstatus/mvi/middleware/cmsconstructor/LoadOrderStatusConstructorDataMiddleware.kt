/*
 * Loads CMS constructor widgets when a load-start effect appears and turns the repository result
 * into a success or an error effect. Each start effect leads to one repository call, and the state
 * flow is never read. On success, the items and preloads go through the shared include and limit
 * helpers, with closable banners given a limit value of 1, before the reduced data is emitted.
 */
package com.torletor.platform.orderstatus.mvi.middleware.cmsconstructor

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.cms.constructor.entity.CmsConstructorListItem
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.mapper.checkWidgetLimitWithAdd
import com.torletor.platform.cms.constructor.mapper.shouldIncludeWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class LoadOrderStatusConstructorDataMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {
    override fun invoke(
        effects: Flow<OrderStatusEffect>,
        state: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> = effects
        .filterIsInstance<OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Start>()
        .mapLatest {
            createEffectFromResult(
                cmsConstructorRepository.getCmsConstructorWidgets(12, null, null)
            )
        }

    private fun createEffectFromResult(
        networkResult: NetworkResult<CmsConstructorData, BaseNetworkError>
    ): OrderStatusEffect {
        // An error result maps to a single error effect that carries none of the network error's
        // detail.
        return when (networkResult) {
            is NetworkResult.Success -> {
                OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Success(
                    filterAndLimitCmsConstructorData(networkResult.data)
                )
            }
            is NetworkResult.Error -> {
                OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Error
            }
        }
    }

    private fun filterAndLimitCmsConstructorData(constructorData: CmsConstructorData): CmsConstructorData {
        // The only rule passed to the include check matches the closable banner type.
        val typesSingleWidgetList = listOf<((WidgetType?) -> Boolean)>(
            { type -> type == WidgetType.CLOSABLE_BANNER }
        )
        // Closable banner gets a limit value of 1, and no other type has an entry in this map.
        val typeToLimitValueMap = Collections.singletonMap(WidgetType.CLOSABLE_BANNER, 1)

        // Item counts per type are kept apart from preload counts, so each list is limited on its
        // own.
        val widgetsCount = LinkedHashMap<WidgetType, Int>()
        val filteredWidgets = ArrayList<CmsConstructorListItem>()
        val items = constructorData.items
        for (item in items) {
            if (!shouldIncludeWidget(item.type, typesSingleWidgetList)) {
                continue
            }
            checkWidgetLimitWithAdd(item, item.type, widgetsCount, typeToLimitValueMap, filteredWidgets)
        }

        val preloadsCount = LinkedHashMap<WidgetType, Int>()
        val filteredPreloads = ArrayList<CmsConstructorWidget>()
        // A preload takes its type from the item with the same relation id
        val itemsByRelationId = items.associateBy { it.relationId }
        for (widget in constructorData.preloads) {
            // If several items share a relation id, associateBy keeps the last one, so its type
            // wins. A preload with no matching item gets a null type.
            val type = itemsByRelationId[widget.relationId]?.type
            if (!shouldIncludeWidget(type, typesSingleWidgetList)) {
                continue
            }
            if (type != null) {
                checkWidgetLimitWithAdd(widget, type, preloadsCount, typeToLimitValueMap, filteredPreloads)
                continue
            }
            // A preload with a null type that passes the include check is added with no limit
            // applied.
            filteredPreloads.add(widget)
        }

        // Only items and preloads are replaced, and the other fields keep their values in the
        // copy.
        return constructorData.copy(
            items = filteredWidgets,
            preloads = filteredPreloads
        )
    }
}
