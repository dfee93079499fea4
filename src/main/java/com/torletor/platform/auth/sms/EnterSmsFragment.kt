/*
 * Hosts the SMS code entry screen as a Compose view backed by EnterSmsViewModel, which is built
 * from a factory taken from the application's AuthApi component and from arguments read out of the
 * "ARGUMENTS" parcelable. SMS text can arrive from the detector flow started in onCreate or from
 * the consent activity result, and both paths forward it to the view model as RawSmsDetected.
 * While the view exists, the window's soft input mode is saved and switched to adjust-resize, then
 * restored in onDestroyView. The detector is stopped in onDestroy.
 */
package com.torletor.platform.auth.sms

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.feature.getComponent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.auth.sms.ui.EnterSmsScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import pro.userx.UserX

class EnterSmsFragment : Fragment() {
    /**
     * Evaluated on first use, which must come after the fragment is attached, because
     * requireContext throws before that.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .enterSmsComponentFactory
    }
    private val viewModel by viewModels<EnterSmsViewModel> {
        EnterSmsFactory(viewModelFactory, fragmentArguments)
    }

    private var softInputMode: Int = 0

    /**
     * Throws if the arguments bundle has no "ARGUMENTS" parcelable. Otherwise each parcelable
     * field is copied into EnterSmsArguments in constructor order.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<EnterSmsArgumentsParcelable>("ARGUMENTS")
            ?.let {
                EnterSmsArguments(
                    it.source,
                    it.backNavigationScreenKey,
                    it.enteredPhone,
                    it.timeoutSeconds,
                    it.advertisingMailingSelected,
                    it.permissionAdvCommunications,
                    it.isNewbieOffer
                )
            }
            ?: error("Arguments must be set")
    }

    // Используется для получения ответа от SMS User Consent API
    private val smsUserConsentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK results that carry a message extra reach the view model;
                // cancelled or empty results are dropped.
                result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let {
                    viewModel.accept(EnterSmsIntent.RawSmsDetected(it))
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = requireContext()
        return ComposeView(themedContext).apply {
            setContent {
                EnterSmsScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved before it is overridden so that onDestroyView can put back the host activity's
        // previous mode.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.smsUserConsentDetector.apply {
            lifecycleScope.launch {
                // first() suspends until the detector emits once, then the coroutine ends, so at
                // most one code is forwarded from this flow per onCreate; lifecycleScope cancels
                // the wait if the fragment is destroyed.
                val code = start(smsUserConsentLauncher, requireActivity()).first()
                viewModel.accept(EnterSmsIntent.RawSmsDetected(code))
            }
        }
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(softInputMode)
        // Hidden-view tags are removed by name whenever the view is torn down.
        listOf("PhoneNumber", "enterSms").forEach {
            UserX.removeComposeHiddenView(it)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with start in onCreate, so the detector lives as long as the fragment instance
        // rather than its view.
        viewModel.smsUserConsentDetector.stop()
        super.onDestroy()
    }
}
