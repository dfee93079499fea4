/*
 * Shows the choose-bank screen as a fully expanded bottom sheet whose content Compose draws from
 * the view model. The URL is read from the arguments bundle and handed, along with the LentaPay
 * API's subcomponent factory, to the view model factory. The view model is created lazily on first
 * access. On every resume the fragment sends a lifecycle effect into the interactor's store.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect

internal class ChooseBankDialogFragment : BottomSheetDialogFragment() {

    /**
     * Built on first use, which needs the fragment to be attached, because it reads the
     * application context and the arguments.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        ChooseBankDialogViewModelFactory(
            factory = (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .chooseBankDialogComponentFactory,
            arguments = chooseBankArguments
        )
    }

    private val viewModel by viewModels<ChooseBankDialogViewModel> { viewModelFactory }

    /**
     * Throws if the bundle has no parcelable stored under ARG_URL.
     */
    private val chooseBankArguments: ChooseBankDialogArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), ARG_URL, ChooseBankDialogArgumentsParcelable::class.java)
        )
        ChooseBankDialogArguments(url = parcelable.url)
    }

    override fun getTheme(): Int {
        return R.style.LpLentaPayCustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                // With the collapsed state skipped, dragging the expanded sheet down hides it
                // instead of stopping half-way.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChooseBankDialogContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Notifies the store each time the dialog returns to the foreground, not only when it is
        // first shown.
        viewModel.interactor.store.effect(ChooseBankDialogEffect.Lifecycle.OnResume)
    }

    private companion object {
        /**
         * Bundle key under which whoever opens the dialog must put the arguments parcelable.
         */
        const val ARG_URL = "ARGUMENTS"
    }
}
