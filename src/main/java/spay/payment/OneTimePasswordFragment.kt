/*
 * Runs the one-time password screen. It binds the code field, buttons and message views, forwards
 * clicks, typed codes and SMS text to the view model as events, and renders the view model's code,
 * message, error, button, fraud-monitoring and timer flows while the view is at least started.
 * Fraud-monitoring results and timer requests go up to the grandparent fragment when it implements
 * FraudMonCaller or TimerController. onStart reports the screen as shown and registers an SMS
 * receiver; onStop reports dismissal and unregisters it, so the two must stay paired.
 */
package spay.payment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.otpTextView.SpayOtpTextView
import spay.sdk.utils.receiver.OtpReceiver

internal class OneTimePasswordFragment : BaseVmFragment<EventBus, ButtonBinding>() {

    override val viewModelClass = EventBus::class.java

    /**
     * Set anew in each onStart and handed to unregisterReceiver in onStop; null before the first
     * start.
     */
    var otpReceiver: OtpReceiver? = null

    // Binds the layout views by id and fails on the first one that is missing.
    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_one_time_password, null, false)
        // missingId always holds the id being looked up, so the exception below names the first
        // view the layout lacks.
        var missingId = R.id.spay_slotp_mb_btn_cancel
        val cancelButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
        if (cancelButton != null) {
            missingId = R.id.spay_slotp_mb_btn_continue
            val continueButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
            if (continueButton != null) {
                missingId = R.id.spay_slotp_socecv_code
                val codeView = ViewBindings.findChildViewById<SpayOtpTextView>(view, missingId)
                if (codeView != null) {
                    missingId = R.id.spay_slotp_tv_error_message
                    val errorMessage = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                    if (errorMessage != null) {
                        missingId = R.id.spay_slotp_tv_message
                        val message = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                        if (message != null) {
                            missingId = R.id.spay_slotp_tv_retry_btn
                            val retryButton = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                            if (retryButton != null) {
                                return ButtonBinding(
                                    view as ConstraintLayout,
                                    cancelButton,
                                    continueButton,
                                    codeView,
                                    errorMessage,
                                    message,
                                    retryButton
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // Returns before assigning anything if there is no config or parent. The casts throw
        // ClassCastException on a provider of another type.
        val parent = SdkHolder.config?.parent ?: return
        repository = parent.paymentRepositoryProvider.get() as PaymentRepository2
        navigator = parent.appConfigProvider.get() as AppConfig
        parent.provideImageLoaderHelper()
    }

    override fun observeState() {
        val activity = requireContext()
        // Captured once, so every collector below writes to this binding. Throws
        // BindingNotInitializedException if it is still null.
        val screenBinding = binding ?: throw BindingNotInitializedException

        val codeStateFlow = viewModel.codeState
        // Each flow is collected in its own launch because collect suspends while the flow runs.
        // Collection is cancelled below STARTED and restarted on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                codeStateFlow.collect { it.start(screenBinding) }
            }
        }

        val messageStateFlow = viewModel.messageState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageStateFlow.collect { it.start(screenBinding, activity) }
            }
        }

        val errorStateFlow = viewModel.errorState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorStateFlow.collect { it.start(activity, screenBinding) }
            }
        }

        val continueButtonStateFlow = viewModel.continueButtonState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                continueButtonStateFlow.collect {
                    // A retry state sets the button text and enables it. Verification shows
                    // progress and hides the keyboard. A null-screen state only enables the
                    // button. Any other state leaves the button as it is.
                    when (it) {
                        is RetrySmsOtpScreenState -> {
                            screenBinding.spaySlotpMbBtnContinue.text = it.continueBtnText
                            screenBinding.spaySlotpMbBtnContinue.enable()
                        }
                        is OtpVerificationState -> {
                            screenBinding.spaySlotpMbBtnContinue.progress()
                            requireActivity().hideKeyboard()
                        }
                        is NullScreenState -> {
                            screenBinding.spaySlotpMbBtnContinue.enable()
                        }
                        else -> Unit
                    }
                }
            }
        }

        val otpErrorStateFlow = viewModel.otpErrorState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                otpErrorStateFlow.collect {
                    // Only NoOtpErrorState changes the code field, with isShown inverted: isShown
                    // true passes false. Other error states are ignored.
                    if (it is NoOtpErrorState) {
                        screenBinding.spaySlotpSocecvCode.setOtpErrorState(!it.isShown)
                    }
                }
            }
        }

        val fraudMonResultFlow = viewModel.fraudMonResultState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A finished state forwards its iFrameUrl with false, and every other non-null
                // state forwards null. Nothing is sent if the grandparent fragment is not a
                // FraudMonCaller.
                fraudMonResultFlow.collect { fraudMonResultState ->
                    if (fraudMonResultState is FraudMonFinishedState) {
                        val data = FraudMonSubmitData(fraudMonResultState.iFrameUrl, false)
                        (parentFragment?.parentFragment as? FraudMonCaller)?.submitFraudMon(data)
                    }
                    else {
                        (parentFragment?.parentFragment as? FraudMonCaller)?.submitFraudMon(null)
                    }
                }
            }
        }

        val timerStateFlow = viewModel.timerState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Start and stop requests reach the grandparent's TimerController with SHOW_PHONE.
                // Nothing happens if the grandparent is of another type.
                timerStateFlow.collect {
                    when (it) {
                        is StartTimerState ->
                            (parentFragment?.parentFragment as? TimerController)
                                ?.startTimer(SHOW_PHONE)
                        is StopTimerState ->
                            (parentFragment?.parentFragment as? TimerController)
                                ?.stopTimer(SHOW_PHONE)
                    }
                }
            }
        }
    }

    override fun setupViews() {
        val fr = binding ?: throw BindingNotInitializedException

        // Time of the last click on each button.
        var lastCancelClickTime = 0L
        // A cancel click reports a close-screen event to the view model.
        fr.spaySlotpMbBtnCancel.setOnClickListener {
            lastCancelClickTime = SystemClock.elapsedRealtime()
            viewModel.onHandleCloseScreenEvent()
        }

        var lastContinueClickTime = 0L
        // A continue click calls the view model's resend-SMS handler.
        fr.spaySlotpMbBtnContinue.setOnClickListener {
            lastContinueClickTime = SystemClock.elapsedRealtime()
            viewModel.onHandleResendSMSOtpEvent()
        }

        var lastRetryClickTime = 0L
        // A retry click sends whatever is in the code field as OtpCodeReceived, the same event the
        // field's own listener sends.
        fr.spaySlotpTvRetryBtn.setOnClickListener {
            lastRetryClickTime = SystemClock.elapsedRealtime()
            val code = fr.spaySlotpSocecvCode.getText()

            viewModel.handleEvent(OtpCodeReceived(code))
        }

        fr.spaySlotpSocecvCode.setSpayOtpListener {
            viewModel.handleEvent(OtpCodeReceived(it.toString()))
        }

        // Starts SMS User Consent with no sender filter, so a message from any sender can lead to
        // the consent prompt.
        SmsRetriever
            .getClient(requireContext())
            .startSmsUserConsent(null)
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(OtpScreenVisibilityEvent.OnShowOtpScreen)
        // A new receiver is made on every start. Its listener launches the consent intent with
        // request code 200, which onActivityResult checks for.
        val receiver = OtpReceiver()
        otpReceiver = receiver
        receiver.listener = { consentIntent: Intent -> startActivityForResult(consentIntent, 200) }

        // Registered with SmsRetriever.SEND_PERMISSION, so only broadcasters holding that
        // permission reach it. It is exported because the broadcast comes from outside the app.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart by reporting dismissal and unregistering the receiver created there.
        viewModel.handleEvent(OtpScreenVisibilityEvent.OnDismissOtpScreen)
        requireActivity().unregisterReceiver(otpReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 200, a RESULT_OK result and non-null data. A declined consent
        // or a missing message extra is ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val otp = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            // The whole SMS text, not an extracted code, is sent as SmsCodeReceived.
            viewModel.handleEvent(SmsCodeReceived(otp))
        }
    }
}
