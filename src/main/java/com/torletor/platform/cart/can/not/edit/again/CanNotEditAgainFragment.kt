/*
 * Hosts the edit-again screen in Compose. The component factory is looked up through the
 * application's cart API and wrapped in a view model factory. The view model that factory produces
 * is passed to the screen content.
 */
package com.torletor.platform.cart.can.not.edit.again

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
import kotlin.LazyThreadSafetyMode

class CanNotEditAgainFragment : Fragment() {

    /**
     * Resolved lazily because requireContext fails until the fragment is attached; NONE skips
     * locking, so this must only be read from one thread.
     */
    private val viewModelFactory: CanNotEditAgainComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .canNotEditAgainComponentFactory
    }

    /**
     * viewModels uses the factory only when no view model is cached for this fragment.
     */
    private val viewModel: CanNotEditAgainViewModel by viewModels {
        CanNotEditAgainViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is set when the view is created, so the view model is first needed at
        // that point.
        setContent {
            CanNotEditAgainScreenContent(viewModel)
        }
    }
}
