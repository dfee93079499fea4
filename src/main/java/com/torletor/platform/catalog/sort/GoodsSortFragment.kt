package com.torletor.platform.catalog.sort

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect

class GoodsSortFragment : BottomSheetDialogFragment() {

    /**
     * Unsynchronized lazy is enough because these are only read on the main thread, after the
     * fragment is attached.
     */
    private val viewModelFactory: GoodsSortComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSortComponentFactory
    }
    private val fragmentArguments: GoodsSortArguments by lazy(LazyThreadSafetyMode.NONE) {
        // The bundle key is the class name of GoodsSortArguments. The cast throws if the value is
        // missing or of another type.
        requireArguments().getSerializable(GoodsSortArguments::class.java.name) as GoodsSortArguments
    }

    private val viewModel: GoodsSortViewModel by viewModels {
        GoodsSortViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun getTheme(): Int {
        return R.style.LpCatalogCustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is recreated, while the view model survives.
        // ScreenOpened is sent once per fragment instance.
        viewModel.interactor.effect(GoodsSortEffect.ScreenOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSortScreenContent(viewModel)
            }
        }
    }
}
