/*
 * Shows the bank selector in Compose, rebuilding SbpBankSelectorArguments from a parcelable in its
 * Bundle and taking the view model factory from the application's CartApi component. All work goes
 * to the view model as effects sent through viewModel.interactor. onCreate sends two start
 * effects. From the second resume on, onResume sends HandleBankReturnEffect once for each raised
 * pendingBankReturn flag.
 */
package com.torletor.platform.cart.sbpbankselector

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
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import kotlin.LazyThreadSafetyMode

class SbpBankSelectorFragment : Fragment() {

    /**
     * Needs an attached context, so it cannot be read before onAttach; NONE skips locking and
     * relies on single-thread access.
     */
    internal val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .sbpBankSelectorComponentFactory
    }
    /**
     * Only analytics source, form URL and order id come through the parcel, so buyerId, cartId and
     * receivingMethod are always null here; a missing key throws IllegalStateException.
     */
    private val fragmentArguments: SbpBankSelectorArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<SbpBankSelectorArgumentsParcelable>("sbp_bank_selector_arg")
            ?.let {
                SbpBankSelectorArguments(
                    analyticsSource = it.analyticsSource,
                    formUrl = it.formUrl,
                    orderId = it.orderId
                )
            }
            ?: error("Missing argument sbp_bank_selector_arg")
    }

    /**
     * The factory lambda runs only when the store holds no view model yet, so fragmentArguments is
     * read then and not after recreation.
     */
    private val viewModel: SbpBankSelectorViewModel by viewModels {
        SbpBankSelectorViewModelFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * Cleared in onCreate when state is restored, so a recreated fragment does not skip its first resume.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start null gives true and the first resume is skipped; after recreation it is
        // false, so that first resume already checks for a bank return.
        isFirstResume = savedInstanceState == null
        // Both effects are sent on every onCreate, including recreation from saved state.
        viewModel.interactor.effect(SbpBankSelectorEffect.Analytics.AddNewSbpAccountPressed)
        viewModel.interactor.effect(SbpBankSelectorEffect.ContentStartedEffect)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            SbpBankSelectorContent(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Первый запуск пропускаем.
        // При последующих обрабатываем возврат из банка, если поднят pending-флаг.
        if (isFirstResume) {
            isFirstResume = false
        } else if (viewModel.pendingBankReturn.compareAndSet(true, false)) {
            viewModel.interactor.effect(SbpBankSelectorEffect.HandleBankReturnEffect)
        }
    }
}
