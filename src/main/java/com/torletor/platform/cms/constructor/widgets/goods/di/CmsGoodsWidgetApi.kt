package com.torletor.platform.cms.constructor.widgets.goods.di

import com.lansatec.feature.api.Component
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetBindingImpl

/** Публичный API модуля goods-widget для host module. */
interface CmsGoodsWidgetApi : Component {

    /**
     * Создаёт binding для entry внутри конкретного host screen.
     *
     * @param id локальный id виджета на текущем экране.
     * @param entry вариант goods-widget.
     * @param context screen context текущего CMS-экрана.
     * @return binding виджета.
     */
    fun createBinding(
        id: CmsWidgetInstanceId,
        entry: GoodsWidgetEntry,
        context: CmsScreenContext,
    ): GoodsWidgetBindingImpl<*, *, *, *>
}
