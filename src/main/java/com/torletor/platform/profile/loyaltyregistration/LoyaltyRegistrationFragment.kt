/*
 * Hosts the loyalty card registration Compose screen in a fragment. It reads its arguments from
 * the Bundle, takes the component factory from the application's ProfileApi and hands both to the
 * view model factory. While the view exists, the activity window pans for the soft keyboard, and
 * the previous mode comes back afterwards. Each resume is reported to the view model.
 */
package com.torletor.platform.profile.loyaltyregistration

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.loyaltyregistration.intent.LoyaltyRegistrationIntent
import com.torletor.platform.profile.loyaltyregistration.ui.AddLoyaltyCardScreen

class LoyaltyRegistrationFragment : ComposeFragment() {

    /**
     * Needs an attached fragment, since requireContext throws before attach; resolved once on
     * first use.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .loyaltyRegistrationComponentFactory
    }

    /**
     * Throws if the fragment has no arguments Bundle or no parcelable under ARGUMENTS.
     */
    private val fragmentArguments: LoyaltyRegistrationArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<LoyaltyRegistrationArgumentsParcelable>("ARGUMENTS")
            ?.let {
                LoyaltyRegistrationArguments(
                    source = it.source
                )
            } ?: error("Arguments must be set")
    }

    /**
     * The lambda runs on first access of viewModel, which forces both lazy fields above.
     */
    private val viewModel by viewModels<LoyaltyRegistrationViewModel> {
        LoyaltyRegistrationViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    // Activity's soft input mode, restored when the view is destroyed
    private var softInputMode = 0

    @Composable
    override fun Content() = AddLoyaltyCardScreen(viewModel)

    override fun onDestroyView() {
        // Restores the mode saved in onViewCreated before the view goes away.
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the background, not only on the first
        // display.
        viewModel.accept(LoyaltyRegistrationIntent.ScreenOpen)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be captured before the next line overwrites it, or the restore would reapply pan.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
