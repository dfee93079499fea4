package com.torletor.platform.catalog.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torletor.platform.catalog.filters.ui.FiltersScreenContent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class GoodsFiltersFragment : Fragment() {

    /**
     * NONE skips locking because these lazies are read only from onCreateView, on the main thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        GlobalToggleProvider.getInstance(this)
            .provideGoodsFiltersViewModelFactory(
                arguments = fragmentArguments,
            )
    }

    /**
     * A missing bundle entry fails here, on first access, not when the fragment is created.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelableCompat<GoodsFiltersArguments>(TAG_ARGUMENTS)
            ?: throw IllegalStateException("GoodsFiltersArguments are not provided")
    }

    /**
     * The factory is consulted only when no view model exists yet for this fragment.
     */
    private val viewModel by viewModels<GoodsFiltersViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {

            FiltersScreenContent(viewModel)
        }
        return view
    }
}
