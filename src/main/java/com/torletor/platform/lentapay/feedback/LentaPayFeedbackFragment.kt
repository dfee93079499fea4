/*
 * Hosts the feedback screen as a Compose view backed by a view model. Arguments are read from the
 * fragment bundle and converted to the plain arguments type. They are then passed to the view
 * model factory, together with the subcomponent factory taken from the application's LentaPay API
 * component. While the view exists, the window resizes for the soft keyboard, and the earlier mode
 * is restored when the view is destroyed. Each resume sends a screen-shown effect to the
 * interactor.
 */
package com.torletor.platform.lentapay.feedback

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.feedback.content.LentaPayFeedbackScreenContent
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import kotlin.LazyThreadSafetyMode

class LentaPayFeedbackFragment : Fragment() {

    /**
     * NONE skips synchronization, so this must only be read from one thread, as lifecycle
     * callbacks are. requireContext throws if it is read before the fragment is attached.
     */
    private val viewModelFactory: LentaPayFeedbackViewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        LentaPayFeedbackViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .lentaPayFeedbackComponentFactory,
            fragmentArguments
        )
    }

    private val viewModel by viewModels<LentaPayFeedbackViewModel> { viewModelFactory }

    /**
     * Holds the window's soft input mode captured in onViewCreated so that onDestroyView can put
     * it back; it is 0 until then.
     */
    private var softInputMode: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                LentaPayFeedbackScreenContent(model = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is saved before it is overwritten; otherwise the activity would keep
        // adjust-resize after leaving this screen.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the background reports the screen again.
        viewModel.interactor.effect(LentaPayFeedbackEffect.ScreenShown)
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    /**
     * Throws if the bundle has no parcelable under "ARGUMENTS". It is first read when the view
     * model factory is created.
     */
    private val fragmentArguments: LentaPayFeedbackArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing key yields null, and requireNotNull then throws IllegalArgumentException.
        val parcelable = requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "ARGUMENTS",
                LentaPayFeedbackArgumentsParcelable::class.java
            )
        )
        LentaPayFeedbackArguments(parcelable.indexOfSelectedRating)
    }

}
