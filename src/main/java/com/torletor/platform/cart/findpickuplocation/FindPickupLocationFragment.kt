/*
 * Hosts the pickup location screen as a Compose view inside a Fragment. It reads its arguments
 * from the Bundle key "argument" and looks up the subcomponent factory from the application's cart
 * component. It hands both to the view model factory, and the view model is built lazily on first
 * access, here during composition.
 */
package com.torletor.platform.cart.findpickuplocation

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi

import kotlin.LazyThreadSafetyMode.NONE


class FindPickupLocationFragment : Fragment() {

    private val viewModelFactory: FindPickupLocationComponent.Factory by lazy(NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .findPickupLocationComponentFactory
    }

    private val fragmentArguments: FindPickupLocationArguments by lazy(NONE) {
        // Throws if the Parcelable is missing, so callers must put it under "argument" before the
        // fragment first reads it.
        requireArguments().getParcelable<FindPickupLocationArgumentsParcelable>("argument")?.run {
            FindPickupLocationArguments(
                orderId = orderId,
                storeAlias = storeAlias,
                analyticsSource = analyticsSource,
            )
        } ?: error("Arguments must be set")
    }

    internal val viewModel: FindPickupLocationViewModel by viewModels {
        FindPickupLocationViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FindPickupLocationContent(viewModel)
            }
        }
    }
}
