/*
 * Shows the report-comment flow as a bottom sheet that opens expanded and draws its content with
 * Compose. Arguments come from the fragment's Bundle. The view model is built through the goods
 * API's subcomponent factory. The Compose content tells the fragment whether the sheet may be
 * dismissed.
 */
package com.torletor.platform.goods.reportcomment

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.goods.reportcomment.ui.ReportCommentBottomSheetContent

class ReportCommentFragment : BottomSheetDialogFragment() {

    /**
     * Resolved lazily because requireContext needs an attached fragment. The cast throws if the
     * app's GoodsApi component is not an InternalGoodsApi.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .reportCommentComponentFactory
    }

    private val viewModel by viewModels<ReportCommentViewModel> {
        ReportCommentFactory(viewModelFactory, fragmentArguments)
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the Bundle lacks a ReportCommentArgumentsParcelable under this key, so whoever
        // creates the fragment must put one there.
        val parcelableArgs = requireArguments().getParcelable<ReportCommentArgumentsParcelable>("REPORT_COMMENT_ARGUMENTS")
        parcelableArgs?.let { ReportCommentArguments(commentId = it.commentId) } ?: error("Arguments must be set")
    }

    @SuppressLint("RestrictedApi")
    override fun getTheme(): Int {
        return R.style.LpGoodsCustomReportCommentTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With the collapsed state skipped, a downward drag hides the sheet instead of stopping at
        // peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ReportCommentBottomSheetContent(viewModel, onClose = ::dismiss, onReadyChanged = ::setClosable)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // The transparent background and match-parent layout let the themed sheet fill the window.
        // They apply only when a dialog window exists.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Called from the Compose content to switch back-press and swipe dismissal on or off. Touches
     * outside the sheet never cancel it, whatever the flag.
     */
    private fun setClosable(closable: Boolean) {
        this.isCancelable = closable
        dialog?.setCanceledOnTouchOutside(false)
    }

}
