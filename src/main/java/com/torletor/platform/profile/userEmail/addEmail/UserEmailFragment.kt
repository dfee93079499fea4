/*
 * Hosts the add-email screen as a fragment that shows a Compose UI. It reads the screen arguments
 * from its bundle and gets a component factory from the application's profile API. It passes both
 * to a ViewModelProvider factory, which supplies the view model that the Compose screen observes.
 * A screen-open intent is sent to that view model on every resume.
 */
package com.torletor.platform.profile.userEmail.addEmail

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.UserEmailComponent
import com.torletor.platform.profile.userEmail.addEmail.intent.AddEmailIntent
import com.torletor.platform.profile.userEmail.addEmail.ui.UserEmailScreen
import kotlin.LazyThreadSafetyMode

class UserEmailFragment : Fragment() {

    /**
     * This is resolved on first use from the application context. LazyThreadSafetyMode.NONE relies
     * on access happening only from the main thread, as fragment callbacks do.
     */
    private val viewModelFactory: UserEmailComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .userEmailViewModelFactory
    }

    private val fragmentArguments: UserEmailArguments by lazy(LazyThreadSafetyMode.NONE) {
        // If the "ARGUMENTS" parcelable is missing, this throws IllegalStateException instead of
        // building a model config with missing values.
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

    /**
     * The factory lambda, and the lazy values it reads, run only when the fragment's
     * ViewModelStore has no instance yet. After a configuration change, the stored view model is
     * reused.
     */
    private val viewModel: UserEmailViewModel by viewModels<UserEmailViewModel> {
        UserEmailViewModelFactory(
            viewModelFactory,
            fragmentArguments,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                UserEmailScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to this screen from another one emits the
        // screen-open effect again.
        viewModel.accept(AddEmailIntent.ScreenOpen)
    }
}
