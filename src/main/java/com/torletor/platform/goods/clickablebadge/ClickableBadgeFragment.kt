/*
 * Shows the badge's Compose content in a bottom sheet that opens fully expanded and fills the
 * window, backed by a view model. The view model's factory needs two things: a component factory
 * taken from the application's goods API, and arguments read from a parcelable in the fragment
 * bundle and turned into ClickableBadgeArguments. Compose content calls back to close the sheet
 * and to switch whether it can be dismissed.
 */
package com.torletor.platform.goods.clickablebadge

import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.ClickableBadgeArguments
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.clickablebadge.content.ClickableBadgeBottomSheetContent
import com.torletor.platform.goods.entity.Goods
import kotlin.LazyThreadSafetyMode

class ClickableBadgeFragment : BottomSheetDialogFragment() {

    /**
     * Lazy so that requireContext runs only once the fragment is attached. NONE skips locking, so
     * this value is meant to be read from one thread only.
     */
    private val viewModelFactory: ClickableBadgeComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .clickableBadgeComponentFactory
    }
    /**
     * Both lazies are first read here, when viewModels builds the view model on its first access.
     */
    private val viewModel: ClickableBadgeViewModel by viewModels { ClickableBadgeFactory(viewModelFactory, fragmentArguments) }

    private val fragmentArguments: ClickableBadgeArguments by lazy(LazyThreadSafetyMode.NONE) {
        // This throws if the fragment has no bundle or the parcelable under this key is missing.
        requireNotNull(requireArguments().getParcelable<ClickableBadgeArgumentsParcelable>("CLICKABLE_BADGE_ARGUMENTS")).let {
            ClickableBadgeArguments(
                deeplink = it.deeplink,
                modal = Goods.BadgeModal(it.modal.buttonTitle, it.modal.text, it.modal.imageUrl),
                itemId = it.itemId,
                badgeName = it.badgeName,
                source = it.source,
            )
        }
    }

    override fun getTheme() = R.style.LpGoodsCustomReportCommentTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        dialog.behavior.apply {
            // With skipCollapsed set and the state set to expanded, the sheet opens fully and
            // skips the collapsed step when it is hidden.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                ClickableBadgeBottomSheetContent(
                    model = viewModel,
                    onClose = ::dismiss,
                    onVisibilityChanged = ::applyDismissible
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // onStart returns without doing anything if there is no dialog.
        with(dialog ?: return) {
            // The transparent background lets only the Compose content draw, and the size is set
            // to match the parent.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun applyDismissible(isDismissible: Boolean) {
        // isCancelable controls the back press and setCanceledOnTouchOutside controls taps outside
        // the sheet, so both are needed to lock the sheet.
        isCancelable = isDismissible
        dialog?.setCanceledOnTouchOutside(isDismissible)
    }
}
