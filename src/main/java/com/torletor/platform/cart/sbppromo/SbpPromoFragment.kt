/*
 * Hosts the promo screen in a fragment. It gets the subcomponent factory from the application's
 * CartApi component, builds the view model through SbpPromoViewModelFactory, and renders
 * SbpPromoScreen with Compose.
 */
package com.torletor.platform.cart.sbppromo

import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.torletor.uikit.UIKitTheme
import kotlin.LazyThreadSafetyMode

class SbpPromoFragment : Fragment() {

    /**
     * Lazy without locking, so the first read must come after the fragment is attached, since
     * requireActivity throws before that.
     */
    internal val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        SbpPromoViewModelFactory(
            requireActivity().application.getComponent(CartApi::class.java).sbpPromoComponentFactory
        )
    }

    /**
     * Created on first access in onCreateView and scoped to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel: SbpPromoViewModel by viewModels { viewModelFactory }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            UIKitTheme(false) {
                SbpPromoScreen(viewModel)
            }
        }
    }
}
