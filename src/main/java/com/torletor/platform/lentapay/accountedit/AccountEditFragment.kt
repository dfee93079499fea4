/*
 * Hosts the account-edit screen. It gets the subcomponent factory from the application component
 * and reads its arguments from the fragment Bundle. It builds the ViewModel through
 * AccountEditViewModelFactory and draws AccountEditScreenContent in a ComposeView. While resumed,
 * it sets the window to resize for the keyboard, and it puts back the earlier mode on pause.
 */
package com.torletor.platform.lentapay.accountedit

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.accountedit.content.AccountEditScreenContent
import kotlin.LazyThreadSafetyMode

class AccountEditFragment : Fragment() {

    /**
     * The first read needs an attached context, and LazyThreadSafetyMode.NONE adds no locking.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(LentaPayApi::class.java)
            .lentaPayAccountEditComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // If the "ARGUMENTS" parcelable is missing, requireNotNull throws IllegalArgumentException
        // with this message. Otherwise its fields are copied into the plain AccountEditArguments.
        requireNotNull(requireArguments().getParcelable<AccountEditArgumentsParcelable>("ARGUMENTS")) {
            "Arguments must be set"
        }.let { argumentsParcelable ->
            AccountEditArguments(
                accountId = argumentsParcelable.accountId,
                accountTitle = argumentsParcelable.accountTitle
            )
        }
    }

    /**
     * Both lazies above are read only when no ViewModel is stored yet. Later reads, such as after
     * a configuration change, reuse the stored one.
     */
    private val viewModel: AccountEditViewModel by viewModels {
        AccountEditViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AccountEditScreenContent(viewModel)
            }
        }

    override fun onPause() {
        requireActivity().window?.setSoftInputMode(softInputMode)
        super.onPause()
    }

    /**
     * Keeps the mode saved in onResume, and stays 0 if the window or its attributes were null.
     */
    private var softInputMode = 0

    override fun onResume() {
        // Remember the activity's mode so that onPause can restore it
        softInputMode = requireActivity().window?.attributes?.softInputMode ?: 0
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }
}
