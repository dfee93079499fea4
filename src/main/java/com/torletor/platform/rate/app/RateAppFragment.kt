/*
 * Shows the rate-app prompt as a bottom sheet whose content is the RateAppScreen composable.
 * RateAppNavigator sets the opening source in the arguments as an enum name. That source and a
 * factory looked up from the application component feed RateAppViewModelFactory. Cancelling the
 * dialog is reported to the view model's model as a Cancelled effect.
 */
package com.torletor.platform.rate.app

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
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent
import com.torletor.platform.rate.app.ui.RateAppScreen
import kotlin.LazyThreadSafetyMode

// Bundle key under which the name of the opening source is passed
internal const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"

class RateAppFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on first use, since requireContext only works once the fragment is attached; NONE
     * skips synchronisation, so reads must stay on one thread.
     */
    private val viewModelFactory: RateAppBottomSheetComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(RateAppApi::class.java).appRateComponentFactory
    }

    private val shownSource: RateAppSource by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument fails through error, and a name that matches no RateAppSource
        // constant makes valueOf throw IllegalArgumentException.
        requireArguments().getString(SOURCE_ARGUMENT)?.let {
            RateAppSource.valueOf(it)
        } ?: error("Arguments must be set")
    }

    override fun getTheme() = R.style.LpRateAppCustomBottomSheetDialogTheme

    /**
     * The factory lambda runs only when the view model is first created, so the lazy factory and
     * source are read then, not at construction.
     */
    private val viewModel: RateAppViewModel by viewModels {
        RateAppViewModelFactory(viewModelFactory, shownSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { RateAppScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, when the dialog is already built; the cancel listener fires on
        // back press or an outside tap, not on a programmatic dismiss.
        dialog?.setOnCancelListener {
            viewModel.model.effect(RateAppScreenEffect.Input.Cancelled)
        }
    }
}
