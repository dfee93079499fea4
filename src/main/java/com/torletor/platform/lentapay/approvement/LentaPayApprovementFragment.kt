/*
 * Shows the approvement screen in a bottom sheet that opens fully expanded and renders Compose
 * content bound to a view model. The view model factory is taken lazily from the LentaPayApi
 * component on the application, and each resume logs a show event through the view model's
 * analytics.
 */
package com.torletor.platform.lentapay.approvement

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.approvement.content.LentaPayApprovementScreenContent
import kotlin.LazyThreadSafetyMode

class LentaPayApprovementFragment : BottomSheetDialogFragment() {

    /**
     * Built on first access, which must come after attach because requireContext throws before it;
     * NONE skips locking, so access is expected from one thread.
     */
    private val viewModelFactory by lazy(mode = LazyThreadSafetyMode.NONE) {
        LentaPayApprovementViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .lentaPayApprovementComponentFactory
        )
    }

    /**
     * The factory is consulted only when no view model exists yet for this fragment.
     */
    private val viewModel by viewModels<LentaPayApprovementViewModel> { viewModelFactory }

    override fun getTheme(): Int {
        return R.style.LpLentaPayCustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Skipping the collapsed state means a downward drag dismisses the sheet rather than
            // stopping halfway.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LentaPayApprovementScreenContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the sheet logs another show.
        viewModel.analytics.approvementAnalytics.apply {
            analytics.logEvent("app_lentaPay_changePayConfirm_show")
        }
    }
}
