/*
 * Shows the goods action list as Compose content and builds its view model from arguments stored
 * in the fragment's Bundle. The component factory comes from the application's GoodsActionApi
 * component. The arguments are unpacked from the parcelable under the ARGUMENTS key. Both are
 * passed to GoodsActionsListViewModelFactory the first time onCreateView reads the view model.
 */
package com.torletor.platform.goods_action.goods_action_list.android

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods_action.GoodsActionApi
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent
import com.torletor.platform.goods_action.goods_action_list.android.content.GoodsActionListContent
import com.torletor.platform.goods_action.model.GoodsActionListArguments

/**
 * Фрагмент списка акций
 */
class GoodsActionsListFragment : Fragment() {

    /**
     * Resolved lazily because requireContext throws while the fragment is not attached.
     */
    private val viewModelFactory: GoodsActionListComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(GoodsActionApi::class.java).goodsActionListFactory
    }

    private val fragmentArguments: GoodsActionListArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no Bundle was set, and a Bundle without the ARGUMENTS entry
        // ends in error.
        requireArguments().getParcelable<GoodsActionListArgumentsParcelable>("ARGUMENTS")?.let { parcelable ->
            GoodsActionListArguments(source = parcelable.source, place = parcelable.place)
        } ?: error("Arguments must be set")
    }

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
        setContent { GoodsActionListContent(model = viewModel) }
    }
}
