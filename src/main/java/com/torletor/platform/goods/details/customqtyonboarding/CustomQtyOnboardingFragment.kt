/*
 * Shows a full-screen dialog with a transparent background. Its Compose content renders the custom
 * quantity onboarding from parameters stored in the fragment arguments, and the dialog closes when
 * that content calls back.
 */
package com.torletor.platform.goods.details.customqtyonboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class CustomQtyOnboardingFragment : DialogFragment() {

    /**
     * The arguments must hold a CustomQtyOnboardingParamsParcelable under CUSTOM_QTY_PARAMS.
     * Without arguments, requireArguments throws, and a missing entry fails on the non-null
     * assertion.
     */
    private val params: CustomQtyOnboardingParams by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<CustomQtyOnboardingParamsParcelable>(CUSTOM_QTY_PARAMS)!!
            .toParams()
    }

    override fun getTheme(): Int {
        return R.style.LpGoodsCustomShopNavigationHintTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            CustomQtyOnboardingContent(params) { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after super, so the dialog window exists. The transparent
        // background and the match-parent size let the Compose content cover the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private companion object {
        const val CUSTOM_QTY_PARAMS = "PARAM"
    }
}
