/*
 * Hosts the combo listing in a fragment whose only view is a ComposeView rendering
 * ComboListingContent. The view model factory comes from the application's ComboApi component, and
 * the arguments are unpacked from the fragment bundle. Both are lazy and need an attached context
 * and a set bundle, so they are first read when the view model is created.
 */
package com.torletor.platform.combo.combolisting.android

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.lansatec.core.feature.getComponent
import com.torletor.platform.combo.ComboApi
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.combo.combolisting.ComboListingComponent

class ComboListingFragment : Fragment() {

    /**
     * With no synchronization, this is first read while the view model is created; requireContext
     * throws if the fragment is not attached.
     */
    private val viewModelFactory: ComboListingComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ComboApi::class.java)
            .comboListingFactory
    }

    private val fragmentArguments: ComboListingArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no bundle was set, while a missing "ARGUMENTS" entry gives
        // null and reaches the exception below.
        val arguments = requireArguments().getParcelable<ComboListingArgumentsParcelable>("ARGUMENTS")
        if (arguments != null) {
            ComboListingArguments(
                pageId = arguments.pageId,
                source = arguments.source,
                title = arguments.title,
                widgetId = arguments.widgetId,
                widgetName = arguments.widgetName,
                previews = arguments.previews.map {
                    ComboPreview(
                        comboId = it.comboId,
                        title = it.title,
                        goodsIds = it.goodsIds,
                        description = it.description,
                        imageUrl = it.imageUrl,
                    )
                },
            )
        } else {
            throw IllegalArgumentException("Arguments must be set")
        }
    }

    /**
     * viewModels scopes the instance to this fragment, so this lambda runs only when no stored
     * view model exists, and not again after a configuration change.
     */
    private val viewModel by viewModels<ComboListingViewModel> {
        ComboListingViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent { ComboListingContent(viewModel) }
    }
}
