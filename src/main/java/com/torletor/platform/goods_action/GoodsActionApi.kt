package com.torletor.platform.goods_action

import com.lansatec.feature.api.Component
import com.torletor.platform.goods_action.action_details.ActionDetailsComponent
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent
import com.torletor.platform.goods_action.legacy.ActionDetailComponent

/**
 * Entry point of the module, held by GoodsActionContainer. Each factory creates a component scoped
 * to one screen.
 */
interface GoodsActionApi : Component {

    /**
     * Фабрика, создающая контекстный компонент экрана списка акций.
     */
    val goodsActionListFactory: GoodsActionListComponent.Factory

    /**
     * Фабрика, создающая контекстный компонент легаси экрана с детальным описанием акции.
     */
    val actionDetailLegacyFactory: ActionDetailComponent.Factory

    /**
     * Фабрика, создающая контекстный компонент новой страницы с детальным описанием акции.
     */
    val goodsActionDetailsFactory: ActionDetailsComponent.Factory
}
