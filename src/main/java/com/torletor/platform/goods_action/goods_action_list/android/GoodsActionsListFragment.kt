package com.torletor.platform.goods_action.goods_action_list.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent
import com.torletor.platform.goods_action.goods_action_list.android.content.GoodsActionListContent
import com.torletor.platform.goods_action.model.GoodsActionListArguments

/**
 * Фрагмент списка акций
 */
class GoodsActionsListFragment : Fragment() {

    private val viewModelFactory: GoodsActionListComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException if the host context is not a ScreenComponentApi.
        require(context is ScreenComponentApi)
        LentaDelegateHolder.get(this)
            .provideGoodsActionListComponent()
            .providesViewModelProviderFactory()
    }

    /**
     * Throws if the fragment has no arguments bundle; the key must match the one used when the
     * arguments were stored.
     */
    private val fragmentArguments: GoodsActionListArguments by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(arguments).getArguments("GoodsActionList") }

    /**
     * The factory runs only when no view model exists yet for this fragment, so the subcomponent
     * is not rebuilt on rotation.
     */
    private val viewModel: GoodsActionsListViewModel by viewModels {
        GoodsActionsListViewModelFactory(
            factory = viewModelFactory,
            args = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { GoodsActionListContent(viewModel = viewModel) }
    }
}
