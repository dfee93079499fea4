package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.state.SelectionGoodsState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Pagination
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.StampsState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware.GetNextPageMiddleware
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.testing.stub
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectionGoodsNextPageTest {

    @Test
    fun aNextPageThatFailsOnceLeavesThePagingOpenForARetry() {
        val widget = CmsConstructorWidget.SelectionGoods(1, "selection", 7L, false, SelectionGoodsState(emptyList()))
        val state = GoodsWidgetState(
            WidgetBaseState(CmsWidgetInstanceId("selection"), WidgetPhase.Content(widget, DataMeta())),
            StampsState(0, StampsBottomSheetState(), 0), false, DeliveryType.delivery,
            emptyMap(), emptySet(), emptySet(), emptySet(), null, null, SelectionGoodsSpecificState(),
        )
        val pages = object : CmsConstructorPaginationInteractor {
            override suspend fun nextPage(widgetInstanceId: CmsWidgetInstanceId, offsetLimit: OffsetLimit) =
                PageResult.Error(InternetError.CONNECT)
        }
        val effects = runBlocking {
            GetNextPageMiddleware(pages, stub()).invoke(flowOf(GoodsWidgetEffect.Shared(Pagination.NextPageRequestStarted(false))), flowOf(state)).toList()
        }

        assertEquals(listOf(GoodsWidgetEffect.Shared(Pagination.NextPageRequestFailed)), effects)
    }
}
