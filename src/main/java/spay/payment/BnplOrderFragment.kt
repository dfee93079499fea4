/*
 * Inflates the BNPL order layout into an OtpBinding, wires the agreement checkbox and the apply
 * and decline buttons to events sent to the view model, and redraws the payment list, offer text,
 * agreement text, loading state and button state from view model flows. createBinding must run
 * before setupViews and setupListeners, because both read _binding and throw
 * BindingNotInitializedException while it is null. Each flow is collected only while the view
 * lifecycle is at least STARTED, and onStart and onStop report the screen's visibility to the view
 * model. Several flows and the checkbox all set the apply button's enabled state, so whichever
 * writes last wins.
 */
package spay.payment

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

/**
 * BnplOrderFragment - экран для отображения плана рассрочки (BNPL)
 * Содержит список платежей и позволяет пользователю подтвердить или отклонить оплату в рассрочку
 */
class BnplOrderFragment : BaseVmFragment<BnplViewModel, OtpBinding>() {

    // Binds the required child views; fails with the id of the first one that is missing
    override fun createBinding(): OtpBinding {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // NestedScrollView, so a layout with any other root type fails with ClassCastException.
        val view = layoutInflater.inflate(R.layout.spay_layout_order_bnpl, null, false)
        // missingId is set before each lookup, so the exception at the end names the first view
        // not found. For example, if every view up to the header is present but the header is
        // absent, the nesting falls through with missingId still holding spay_slob_actv_header.
        var missingId = R.id.spay_commission
        val commission = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (commission != null) {
            missingId = R.id.spay_lob_mb_apply_payment_in_installments
            val applyButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
            if (applyButton != null) {
                missingId = R.id.spay_lob_mb_decline_payment_in_installments
                val declineButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                if (declineButton != null) {
                    missingId = R.id.spay_slob_actv_agreement_conditions
                    val agreementConditions = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                    if (agreementConditions != null) {
                        missingId = R.id.spay_slob_actv_header
                        val header = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                        if (header != null) {
                            missingId = R.id.spay_slob_actv_total
                            val total = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                            if (total != null) {
                                missingId = R.id.spay_slob_chck_agreement_conditions
                                val agreementCheckBox =
                                    ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId)
                                if (agreementCheckBox != null) {
                                    missingId = R.id.spay_slob_fl_total
                                    // The FrameLayout and the ConstraintLayout are only checked
                                    // for presence; neither is passed into the binding.
                                    if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                                        missingId = R.id.spay_slob_root
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                            != null
                                        ) {
                                            missingId = R.id.spay_slob_rv_bnpl_payment_count
                                            val paymentCountList =
                                                ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                            if (paymentCountList != null) {
                                                // The nine arguments are positional and must stay in
                                                // the order of OtpBinding's constructor parameters.
                                                return OtpBinding(
                                                    view as NestedScrollView,
                                                    commission,
                                                    applyButton,
                                                    declineButton,
                                                    agreementConditions,
                                                    header,
                                                    total,
                                                    agreementCheckBox,
                                                    paymentCountList
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun injectDependencies() {
        // When there is no active config, neither field is assigned here.
        SdkHolder.activeConfig?.let { config ->
            val component = config.component
            componentScope = component.componentScopeProvider.get()
            analyticsTracker = component.analyticsTrackerProvider.get()
        }
    }

    override fun setupViews() {
        // Read once to attach the listener; a null binding here stops setup with an exception.
        val binding = _binding ?: throw BindingNotInitializedException
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleEvent(ToggleState(isChecked))
            // Read again inside the listener, because it can fire later than setup; if the binding
            // has been cleared by then, the listener throws.
            val currentBinding = _binding ?: throw BindingNotInitializedException
            // The checkbox enables the apply button directly, without waiting for any view model
            // flow to emit.
            currentBinding.applyButton.isEnabled = isChecked
        }
        setupListeners()
    }

    override fun observeState() {
        // filterNotNull drops null values, so the list is only updated once a plan exists.
        val paymentPlan = viewModel.paymentPlanState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on the next start, so nothing is drawn while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentPlan.collect { model ->
                    updateRecyclerView(model)
                }
            }
        }
        val buttonStates = viewModel.buttonState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStates.collect { state ->
                    updateButtonEnabled(state.enabled, state.defValue)
                }
            }
        }
        val offerTexts = viewModel.offerTextState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                offerTexts.collect { text ->
                    updateOfferText(text)
                }
            }
        }
        // Either half of the pair may be null, and a null half leaves that part of the screen
        // unchanged.
        val offerData = viewModel.offerTextAndEnabledState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                offerData.collect { data ->
                    val (text, enabled) = data
                    text?.let { updateOfferText(it) }
                    enabled?.let { updateButtonEnabled(it, true) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This flow is not filtered, so null amounts reach the collector and are skipped
                // there by let.
                viewModel.bnplAmountState.collect { amount ->
                    amount?.let { updateAgreementText(it) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every value, false included, is passed on, so the loading indicator is switched
                // off as well as on.
                viewModel.loadingState.collect { isLoading ->
                    setLoading(isLoading)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enabledState.collect { isEnabled ->
                    updateButtonEnabled(isEnabled, true)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<BnplViewModel> = BnplViewModel::class.java

    /**
     * Called from setupViews; both buttons only forward an event and change nothing on screen
     * themselves.
     */
    override fun setupListeners() {
        (_binding ?: throw BindingNotInitializedException).applyButton.setOnClickListener {
            viewModel.handleEvent(ApplyClickEvent)
        }
        (_binding ?: throw BindingNotInitializedException).declineButton.setOnClickListener {
            viewModel.handleEvent(DeclineClickEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent after super.onStart, so the view model hears of the start after the fragment's own
        // start work has run.
        viewModel.handleEvent(ScreenStartEvent)
    }

    override fun onStop() {
        super.onStop()
        // Sent after super.onStop, matching the start event sent in onStart.
        viewModel.handleEvent(ScreenStopEvent)
    }
}
