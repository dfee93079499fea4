/*
 * Renders a Compose screen driven by a view model, and passes that view model's SetResult side
 * effects to the parent fragment manager as a fragment result. The view model is built from a
 * factory taken from the application's LoyaltyApi component, together with the fragment's
 * arguments. Both are resolved lazily on first use, after the fragment is attached.
 */
package com.torletor.platform.loyalty.categories

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ru.talrolor.network.categoriesArguments
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.loyalty.LoyaltyApi
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import kotlinx.coroutines.flow.onEach

class CategoriesFragment : Fragment() {

    /**
     * requireContext throws if the fragment is not attached, so this must first be read after
     * attachment; NONE assumes main-thread access.
     */
    private val viewModelFactory: CategoriesComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext()
            .applicationContext as Application)
            .getComponent(LoyaltyApi::class.java)
            .categoriesFactory
    }
    private val fragmentArguments: CategoriesArguments by lazy(LazyThreadSafetyMode.NONE) {
        categoriesArguments()
    }

    /**
     * The instance is kept across configuration changes, so this factory only takes effect when no
     * stored instance exists.
     */
    private val viewModel: CategoriesViewModel by viewModels {
        CategoriesViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { CategoriesScreenContent(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner rather than the fragment, because the fragment can outlive
        // its view.
        viewModel
            .sideEffectsFlow
            .onEach { sideEffect ->
                when (sideEffect) {
                    // Hands the selected category back to the parent fragment
                    is CategoriesEffect.SideEffect.SetResult -> bundleOf(
                        sideEffect
                            .result
                            .let { resultData ->
                                "CATEGORIES_SCREEN_TO_PARENT_RESULT_DATA"
                                    .to(resultData)
                            }
                    ).run {
                        // The parent's listener must register under this exact request key and
                        // read the data key above.
                        parentFragmentManager.setFragmentResult(
                            "CATEGORIES_SCREEN_TO_PARENT_RESULT",
                            this
                        )
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)
    }
}
