/*
 * Hosts the email confirmation Compose screen in a fragment and connects it to its view model. The
 * view model is built on first access from the fragment's bundle arguments and a factory taken
 * from the application's ProfileApi component. While the view exists, the view model's
 * confirmation handler pops the back stack; onViewCreated installs it and onDestroyView clears it.
 * Each resume sends a ScreenOpen intent.
 */
package com.torletor.platform.profile.userEmail.confirmEmail

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.userConfirmEmail.UserConfirmEmailComponent
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.addEmail.UserEmailArgumentsParcelable
import com.torletor.platform.profile.userEmail.confirmEmail.intent.ConfirmEmailIntent
import com.torletor.platform.profile.userEmail.confirmEmail.ui.UserConfirmEmailScreen
import kotlin.LazyThreadSafetyMode

class UserConfirmEmailFragment : Fragment() {

    /**
     * Unsynchronized lazy fits because fragment members are used on the main thread, and
     * requireContext means first access must happen while the fragment is attached.
     */
    private val viewModelFactory: UserConfirmEmailComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .userConfirmEmailViewModelFactory
    }

    private val fragmentArguments: UserEmailArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "ARGUMENTS" parcelable fails fast with an IllegalStateException instead of
        // building a view model with no data.
        val parcelable: UserEmailArgumentsParcelable = requireArguments().getParcelable("ARGUMENTS") ?: error("Arguments must be set")
        UserEmailArguments(
            parcelable.email,
            parcelable.nextTryAllowedAt,
            parcelable.goToConfirmIfEmailPresent,
            parcelable.backCommand,
            parcelable.source,
            parcelable.isFromProfileReceiptBanner,
            parcelable.openConfirmEmailAfterSave
        )
    }

    private val viewModel: UserConfirmEmailViewModel by viewModels {
        UserConfirmEmailViewModelFactory(
            viewModelFactory,
            fragmentArguments,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UserConfirmEmailScreen(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the view model, which outlives the view, no longer holds a
        // lambda that navigates through this fragment.
        viewModel.emailConfirmedForSettingsHandler.set(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only the first display.
        viewModel.accept(
            ConfirmEmailIntent.ScreenOpen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emailConfirmedForSettingsHandler.set {
            findNavController().popBackStack()
        }
    }
}
