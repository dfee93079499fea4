/*
 * Hosts a Compose screen for entering a coupon gift code and forwards every code it receives to
 * the view model's interactor as an effect. Arguments are read from the "ARGS" parcelable and
 * rebuilt into InputCodeArguments, with the error converted back to a network error type. Those
 * arguments go to a view model factory taken from the application's CouponsApi component. Codes
 * arrive by three routes: the SMS consent result launcher, the detector flow started in onCreate,
 * and a push handler that is present only between onResume and onPause. onResume saves the
 * window's soft input mode before switching it to adjust-resize, and onPause restores the saved
 * mode.
 */
package com.torletor.platform.coupons.transfer.inputcode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.feature.getComponent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torletor.platform.coupons.CouponsApi
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.netclient.error.ApiErrorNewParcelable
import com.torletor.platform.netclient.error.InternetErrorParcelable
import com.torletor.platform.push.collector.data.ScreenPushHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InputCodeFragment : Fragment() {

    /**
     * Holds the soft input mode saved in onResume so that onPause can restore it; it stays 0 until
     * the first resume.
     */
    private var softInputMode: Int = 0

    /**
     * Checks type, then action, then pushType, in that order; the first match sends one effect and
     * returns true, and a notification matching none returns false.
     */
    private val customPushHandler: ScreenPushHandler = object : ScreenPushHandler {
        override fun isPushHandled(notification: NotificationsDto): Boolean {
            return when {
                notification.type == NotificationsDto.PushType.COUPON_GIFT_VALIDATION -> {
                    viewModel.interactor.effect(InputCodeEffect.CodeInput.CouponGiftCodePush(notification))
                    true
                }
                notification.action == "CouponGiftValidation" -> {
                    viewModel.interactor.effect(InputCodeEffect.CodeInput.CouponGiftCodePush(notification))
                    true
                }
                notification.pushType == "CouponGiftValidation" -> {
                    viewModel.interactor.effect(InputCodeEffect.CodeInput.CouponGiftCodePush(notification))
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, as the result API requires. Only a
     * RESULT_OK result with data and a non-null SMS extra produces an effect; cancelled or empty
     * results are dropped.
     */
    private val smsUserConsentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let {
                it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let {
                    viewModel.interactor.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms(it))
                }
            }
        }

    /**
     * Built once, on first access. Throws if the fragment has no arguments or the "ARGS" entry is
     * null.
     */
    private val inputCodeArguments: InputCodeArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelableArgs = requireNotNull(requireArguments().getParcelable<InputCodeArgumentsParcelable>("ARGS"))
        // API errors are copied field by field; internet errors are looked up by enum name through
        // valueOf, which throws for a name that is not a constant.
        val baseNetworkError: BaseNetworkError? = when (parcelableArgs.error) {
            null -> null
            is ApiErrorNewParcelable -> ApiErrorNew(
                code = parcelableArgs.error.code,
                httpCode = parcelableArgs.error.httpCode,
                message = parcelableArgs.error.message,
                nextTryAllowedAt = parcelableArgs.error.nextTryAllowedAt,
                errorClass = parcelableArgs.error.errorClass,
                description = parcelableArgs.error.description,
                errorType = parcelableArgs.error.errorType,
            )
            is InternetErrorParcelable -> InternetError.valueOf(parcelableArgs.error.name)
            else -> throw NoWhenBranchMatchedException()
        }
        InputCodeArguments(
            couponId = parcelableArgs.couponId,
            couponCode = parcelableArgs.couponCode,
            phone = parcelableArgs.phone,
            cachedUserPhone = parcelableArgs.cachedUserPhone,
            couponTitle = parcelableArgs.couponTitle,
            nextTryAllowedAt = parcelableArgs.nextTryAllowedAt,
            error = baseNetworkError,
        )
    }

    /**
     * The factory lambda runs only when the view model is first created, so the arguments and the
     * component lookup are resolved at that point.
     */
    private val viewModel by viewModels<InputCodeViewModel> {
        InputCodeViewModelFactory(viewModelFactory, inputCodeArguments)
    }

    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CouponsApi::class.java)
            .inputCodeFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val detector = viewModel.detector
        // Runs in the fragment's lifecycleScope. first() suspends until the detector emits, takes
        // one code and then stops collecting, so each onCreate handles at most one detected SMS.
        lifecycleScope.launch {
            // Waits for the first SMS code delivered through the user consent flow
            val code = detector.start(smsUserConsentLauncher, requireActivity()).first()
            viewModel.interactor.effect(InputCodeEffect.CodeInput.CouponGiftCodeSms(code))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                InputCodeScreenContent(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        // Stops the consent detector with the view; the onCreate coroutine is left to
        // lifecycleScope.
        viewModel.smsUserConsentDetector.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        // Undoes what onResume did, so the handler list never keeps this handler while the
        // fragment is paused.
        viewModel.handlerContainer.handlers.remove(customPushHandler)
        requireActivity().window?.setSoftInputMode(softInputMode)
        super.onPause()
    }

    override fun onResume() {
        viewModel.handlerContainer.handlers.add(customPushHandler)
        // Saves the current mode before overriding it; a missing window gives 0.
        softInputMode = requireActivity().window?.attributes?.softInputMode ?: 0
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // ScreenOpened is sent on every resume, not only the first one.
        viewModel.interactor.effect(InputCodeEffect.ScreenOpened(inputCodeArguments.couponId, inputCodeArguments.couponTitle))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the keyboard each time a new view is created.
        viewModel.interactor.effect(InputCodeEffect.ShowKeyboard(true))
    }
}
