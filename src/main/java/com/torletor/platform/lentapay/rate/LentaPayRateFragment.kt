/*
 * Shows the rate prompt as a bottom sheet whose Compose content is driven by
 * LentaPayRateViewModel. The view model factory is resolved lazily from the application's
 * LentaPayApi component. User actions and lifecycle events reach the interactor's store as
 * effects: the close callback sends Navigation.Close, and each resume sends ScreenShown.
 */
package com.torletor.platform.lentapay.rate

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.rate.content.LentaPayRateScreenContent
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect

class LentaPayRateFragment : BottomSheetDialogFragment() {

    private val viewModel: LentaPayRateViewModel by viewModels {
        LentaPayRateViewModelFactory(viewModelFactory)
    }

    override fun getTheme(): Int = R.style.LpLentaPayCustomBottomSheetDialogTheme

    /**
     * requireContext throws before attachment, so this is first read when viewModel is first
     * accessed, in onCreateView or later.
     */
    private val viewModelFactory: LentaPayRateComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(LentaPayApi::class.java)
            .lentaPayRateComponentFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            LentaPayRateScreenContent(viewModel) {
                viewModel.interactor.store.effect(LentaPayRateEffect.Navigation.Close)
            }
        }

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so ScreenShown is sent again each time the sheet comes back to the
        // foreground.
        viewModel.interactor.store.effect(LentaPayRateEffect.ScreenShown)
    }
}
