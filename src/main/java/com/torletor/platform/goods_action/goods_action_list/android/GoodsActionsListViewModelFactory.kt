package com.torletor.platform.goods_action.goods_action_list.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent
import com.torletor.platform.goods_action.model.GoodsActionListArguments

/**
 * Фабрика для ViewModel списка акций.
 *
 * @property factory - фабрика компонента списка акций.
 * @property args - аргументы для создания нового GoodsActionListSubComponent.
 */
internal class GoodsActionsListViewModelFactory(
    private val factory: GoodsActionListComponent.Factory,
    private val args: GoodsActionListArguments
) : ViewModelProvider.Factory {

    /**
     * Unchecked cast: it assumes the requested class is GoodsActionsListViewModel. Each call
     * builds a new subcomponent from args.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(args)
            .providesViewModelProvider
            .get() as T
}
