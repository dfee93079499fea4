/*
 * Hosts the phone-entry Compose screen. newInstance stores the arguments in the Bundle as the
 * parcelable twin, and fragmentArguments reads them back. The view model is built through
 * EnterPhoneFactory from the auth component's factory. While the view exists, the window resizes
 * for the keyboard. onCreate and onResume mark the start and end of the render timing.
 */
package com.torletor.platform.auth.phone

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.phone.ui.EnterPhoneScreen
import pro.userx.UserX

class EnterPhoneFragment : Fragment() {

    /**
     * Set in onViewCreated; stays 0 until then.
     */
    private var softInputMode = 0

    /**
     * The lazy has no locking, so it is meant for main-thread use only, and requireContext throws
     * if it is first read before the fragment is attached.
     */
    private val viewModelFactory: EnterPhoneComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .enterPhoneComponentFactory
    }

    private val fragmentArguments: EnterPhoneArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing ARGUMENTS entry falls to the else branch, which throws IllegalStateException.
        val parcelable = requireArguments().getParcelable<EnterPhoneArgumentsParcelable>(ARGUMENTS)
        if (parcelable != null) {
            with(parcelable) {
                EnterPhoneArguments(
                    source,
                    isNewbieOffer,
                    isStoresTabSelected,
                    backNavigationScreenKey,
                    hideConsentCheckboxes,
                    initialAdvertisingMailingSelected
                )
            }
        } else {
            error("Arguments must be set")
        }
    }

    /**
     * viewModels keeps the instance across configuration changes, so the factory and the lazy
     * values above run only when no stored view model exists yet.
     */
    private val viewModel: EnterPhoneViewModel by viewModels {
        EnterPhoneFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onScreenRenderFinished in onResume under the same "auth" key.
        OpenTelemetryAnalytics.onScreenRenderStart("auth")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            EnterPhoneScreen(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Let the window resize so the keyboard doesn't cover the bottom of the view;
        // the previous mode is restored in onDestroyView.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(softInputMode)
        UserX.removeComposeHiddenView("EnterPhoneEditText")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        OpenTelemetryAnalytics.onScreenRenderFinished("auth")
    }

    companion object {

        /**
         * Bundle key shared by newInstance and fragmentArguments.
         */
        private const val ARGUMENTS = "ARGUMENTS"

        /**
         * Use this instead of the bare constructor: without the ARGUMENTS entry, the first view
         * model access throws.
         */
        fun newInstance(arguments: EnterPhoneArguments): EnterPhoneFragment = EnterPhoneFragment().apply {
            this.arguments = bundleOf(
                ARGUMENTS to with(arguments) {
                    EnterPhoneArgumentsParcelable(
                        source,
                        isNewbieOffer,
                        isStoresTabSelected,
                        backNavigationScreenKey,
                        hideConsentCheckboxes,
                        initialAdvertisingMailingSelected
                    )
                }
            )
        }
    }

}
