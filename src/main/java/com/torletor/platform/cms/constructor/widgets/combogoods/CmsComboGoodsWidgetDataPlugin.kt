/*
 * Fills in the combo contents of a combo goods widget on a CMS page and hands back an update that
 * stores them. shouldEnsure asks for a load only while a ComboGoods widget has no combo yet.
 * ensure then calls the goods repository with the widget's combo id and goods. On success it
 * upserts a copy of the widget that carries the loaded combo. Paging is not supported, so nextPage
 * reports the end at once.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.netcliententity.NetworkResult

class CmsComboGoodsWidgetDataPlugin(
    private val goodsRepository: GoodsRepository
) : CmsWidgetDataPlugin {

    override val type: WidgetType = WidgetType.COMBO_GOODS

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Any other widget type, or null, succeeds with no update and no trace id.
        val comboGoods = (widget as? CmsConstructorWidget.ComboGoods)
            ?: return NetworkResult.Success(EnsureUpdate.WithoutUpdate, null)

        return when (val result = goodsRepository.loadCombo(comboGoods.comboId, comboGoods.comboGoods)) {
            is NetworkResult.Success -> {
                val loaded = result.data

                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(id) {
                        CmsConstructorWidget.ComboGoods(
                            relationId = comboGoods.relationId,
                            widgetName = comboGoods.widgetName,
                            comboId = comboGoods.comboId,
                            comboGoods = comboGoods.comboGoods,
                            combo = loaded
                        )
                    },
                    traceId = result.traceId
                )
            }
            is NetworkResult.Error -> NetworkResult.Error(data = null, error = result.error, traceId = result.traceId)
        }
    }

    override suspend fun nextPage(route: WidgetRoute, offsetLimit: OffsetLimit, widget: CmsConstructorWidget?): PageResult {
        return PageResult.EndReached
    }

    override fun shouldEnsure(route: WidgetRoute, id: CmsWidgetInstanceId, widget: CmsConstructorWidget?): Boolean {
        val comboGoods = (widget as? CmsConstructorWidget.ComboGoods) ?: return false

        // A widget that already holds a combo is not loaded again.
        return comboGoods.combo == null
    }
}
