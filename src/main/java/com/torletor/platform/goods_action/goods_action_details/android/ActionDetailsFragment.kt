/*
 * Shows the action details screen in Compose, feeding arguments from the fragment's Bundle into a
 * view model built through the goods action component. The component factory and the arguments are
 * resolved lazily, on the first access to the view model, which happens when the Compose content
 * first composes. By then the fragment must be attached and must hold its arguments.
 */
package com.torletor.platform.goods_action.goods_action_details.android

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
import com.torletor.platform.goods_action.action_details.ActionDetailsComponent
import com.torletor.platform.goods_action.goods_action_details.android.content.ActionDetailsContent
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import kotlin.LazyThreadSafetyMode

class ActionDetailsFragment : Fragment() {

    private val viewModelFactory: ActionDetailsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(GoodsActionApi::class.java)
            .goodsActionDetailsFactory
    }

    private val fragmentArguments: ActionDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
        // The Bundle must hold the parcelable under the ARGUMENTS key, otherwise the first access
        // throws IllegalStateException.
        val arguments = requireArguments().getParcelable<ActionDetailsArgumentsParcelable>(
            "ARGUMENTS"
        ) ?: error("Arguments must be set")
        // Converts the parcelable field by field into ActionDetailsArguments, the type the
        // component factory takes.
        ActionDetailsArguments(
            actionId = arguments.actionId,
            pageVisitSource = arguments.pageVisitSource,
            place = arguments.place,
            widgetId = arguments.widgetId,
            widgetName = arguments.widgetName,
        )
    }

    private val viewModel by viewModels<ActionDetailsViewModel> {
        ActionDetailsViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ActionDetailsContent(viewModel = viewModel)
        }
    }
}
