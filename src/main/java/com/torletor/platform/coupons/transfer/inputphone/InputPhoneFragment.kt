/*
 * Shows the phone-input screen for a coupon transfer inside a ComposeView, with a view model built
 * from the coupons component and the parcelable arguments. User actions reach the model as effects
 * on its interactor. One-off side effects are collected on the view lifecycle and either open the
 * system contact picker or show an error dialog. A picked contact comes back as effects. While the
 * fragment is resumed, the window uses adjust-resize soft input, and the previous mode is put back
 * on pause.
 */
package com.torletor.platform.coupons.transfer.inputphone

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.coupons.CouponsApi
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.coupons.transfer.InputPhoneComponent
import kotlinx.coroutines.flow.onEach

class InputPhoneFragment : Fragment() {

    /**
     * Resolved on first use, which happens when the viewModels factory lambda first runs; it needs
     * an attached context, and because of NONE it must only be read from the main thread.
     */
    private val viewModelFactory: InputPhoneComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CouponsApi::class.java).inputPhoneFactory
    }
    private val viewModel: InputPhoneViewModel by viewModels { InputPhoneViewModelFactory(viewModelFactory, inputPhoneArguments) }

    /**
     * Throws if the fragment has no arguments bundle or if the bundle lacks the parcelable under
     * ARGS.
     */
    private val inputPhoneArguments: InputPhoneArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<InputPhoneArgumentsParcelable>(ARGS)).run {
            InputPhoneArguments(couponCode = couponCode, couponTitle = couponTitle, couponId = couponId)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * activity result API requires; a null uri means the user cancelled, and then no effect is
     * sent.
     */
    private val sendForContact = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri == null) return@registerForActivityResult
        // Analytics goes out before the contact update, so the insert is recorded even if the
        // contact yields no usable phone.
        viewModel.interactor.effect(InputPhoneEffect.Analytics.TelephoneContactInserted)
        viewModel.interactor.effect(InputPhoneEffect.UpdateFromContacts(uri.toString()))
    }

    /**
     * Zero is only a placeholder until onResume reads the real mode from the window attributes.
     */
    private var softInputMode = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                InputPhoneScreenContent(viewModel)
            }
        }

    override fun onPause() {
        // Runs before super.onPause so the host activity gets its own mode back before any other
        // screen becomes active.
        requireActivity().window?.setSoftInputMode(softInputMode)
        super.onPause()
    }

    override fun onResume() {
        // Remember the activity's mode so that onPause can restore it
        softInputMode = requireActivity().window?.attributes?.softInputMode ?: 0
        // Adjust-resize shrinks the window above the keyboard, so the phone field and its buttons
        // stay visible while typing.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, so the keyboard is requested again after the view is
        // recreated.
        viewModel.interactor.effect(InputPhoneEffect.ShowKeyboard(true))
        viewModel
            .interactor
            .sideEffects
            .onEach {
                when (it) {
                    InputPhoneSideEffect.OpenContactsBook -> {
                        // PickContact takes no input, so null is the only launch argument.
                        sendForContact.launch(null)
                    }
                    InputPhoneSideEffect.IncorrectPhone -> {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.lp_coupons_phone_unavailable)
                            .setPositiveButton(R.string.lp_coupons_ok, null)
                            .show()
                        Unit
                    }
                }
            }.launchWhenStarted(viewLifecycleOwner)
        // Sent after the collector is set up, so any side effect it triggers already has a
        // collector waiting for it.
        viewModel.interactor.effect(InputPhoneEffect.Analytics.ScreenOpened)
    }

    companion object {
        private const val ARGS = "ARGS"
    }
}
