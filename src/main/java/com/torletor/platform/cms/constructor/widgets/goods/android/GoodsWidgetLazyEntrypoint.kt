/*
 * Draws a goods widget's body or sticky header in a lazy list by building a binding from the
 * application's dependency component and calling its matching render method with the widget id.
 * Both slots get their binding through the same remembered factory.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetApi
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetBinding
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetEntry

/**
 * Слоты виджета товаров для ленивого списка: тело и закреплённый заголовок.
 */
@Composable
fun GoodsWidgetBodySlot(
    id: CmsWidgetInstanceId,
    entry: GoodsWidgetEntry,
) {
    rememberGoodsWidgetBinding(id, entry).RenderBody(id)
}

@Composable
fun GoodsWidgetStickyHeaderSlot(
    id: CmsWidgetInstanceId,
    entry: GoodsWidgetEntry,
) {
    rememberGoodsWidgetBinding(id, entry).RenderStickyHeader(id)
}

/**
 * Привязка виджета, запоминаемая для компонента приложения, id виджета, записи и контекста экрана.
 */
@Composable
internal fun rememberGoodsWidgetBinding(
    id: CmsWidgetInstanceId,
    entry: GoodsWidgetEntry,
): GoodsWidgetBinding {
    // The cast throws ClassCastException if applicationContext is not an Application.
    val application = LocalContext.current.applicationContext as Application
    // Keyed only on the application, so the component lookup does not repeat on recomposition.
    val api = remember(application) {
        application.getComponent(CmsGoodsWidgetApi::class.java)
    }
    val context = LocalCmsScreenContext.current
    // A new binding is built when any key changes, for example a different screen context provided
    // above; otherwise the stored one is reused.
    return remember(api, id, entry, context) {
        api.createBinding(id, entry, context)
    }
}
