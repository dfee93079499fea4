/*
 * Hosts the SbpComfort screen in a fragment. The subcomponent factory is taken from the
 * application's CartApi component and wrapped in SbpComfortViewModelFactory. SbpComfortScreen is
 * then rendered inside UIKitTheme through a ComposeView.
 */
package com.torletor.platform.cart.sbpcomfort

import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import com.torletor.uikit.UIKitTheme

class SbpComfortFragment : Fragment() {

    /**
     * This is built on first access, which happens when the viewModels delegate needs a new model.
     * requireActivity throws if the fragment is not attached, so it must not be read before
     * attachment.
     */
    internal val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        SbpComfortViewModelFactory(
            requireActivity().application.getComponent(CartApi::class.java).sbpComfortComponentFactory
        )
    }

    private val viewModel: SbpComfortViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UIKitTheme(false) {
                    SbpComfortScreen(model = viewModel)
                }
            }
        }
    }
}
