/*
 * Builds the buy-in-parts order screen. createBinding inflates the layout and checks that every
 * required view exists. setupViews wires listeners that send events to BnplOrderViewModel.
 * observeState collects the view model's flows to fill in the payment plan, selected card,
 * agreement and offer text and the total. Listener setup and state observation both read the
 * nullable binding and throw ViewBindingNotInitializedException when it is absent, so
 * createBinding's result must be stored before either runs.
 */
package spay.payment

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class BnplPaymentFragment : BaseVmFragment<BnplOrderViewModel, PartsOrderBnplBinding>() {

    override fun getViewModelClass(): Class<BnplOrderViewModel> = BnplOrderViewModel::class.java

    /**
     * Resolves each required child in turn and nests every lookup inside the previous one's
     * success. For lookups on the root view, id is set just before each search, so it always holds
     * the id last tried. When a lookup returns null, control falls through to the final throw,
     * which then names exactly the missing view. Three includes get typed treatment. Several views
     * are only checked for presence and are never passed to PartsOrderBnplBinding.
     */
    override fun createBinding(): PartsOrderBnplBinding {
        // Inflated with no parent and not attached, so this detached view becomes the binding's
        // root.
        val view = layoutInflater.inflate(R.layout.spay_layout_parts_order_bnpl, null, false)
        var id = R.id.spay_cancel_btn
        val cancelButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
        if (cancelButton != null) {
            id = R.id.spay_card_selection_button
            val cardSelectionButton = ViewBindings.findChildViewById<CardView>(view, id)
            if (cardSelectionButton != null) {
                id = R.id.spay_commission
                val bnplCommission = ViewBindings.findChildViewById<SPayTextView>(view, id)
                if (bnplCommission != null) {
                    id = R.id.spay_pay_parts_btn
                    val payPartsButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                    if (payPartsButton != null) {
                        id = R.id.spay_payments_list
                        val bnplPaymentsList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (bnplPaymentsList != null) {
                            id = R.id.spay_slo_include_compound_wallet
                            val compoundWalletView = ViewBindings.findChildViewById<View>(view, id)
                            if (compoundWalletView != null) {
                                // Wrapped in CompoundWalletBinding so the outer binding exposes
                                // this include as a typed object rather than a bare View.
                                val sloIncludeCompoundWallet = CompoundWalletBinding.bind(compoundWalletView)
                                id = R.id.spay_slo_include_selected_card
                                val selectedCardView = ViewBindings.findChildViewById<View>(view, id)
                                if (selectedCardView != null) {
                                    // The selected-card include is kept as a typed binding because
                                    // observeState later writes its card number, image and
                                    // visibility.
                                    val sloIncludeSelectedCard = SelectedCardBinding.bind(selectedCardView)
                                    id = R.id.spay_slo_inlude_no_card_error
                                    val noCardErrorView = ViewBindings.findChildViewById<View>(view, id)
                                    if (noCardErrorView != null) {
                                        // The no-card error include is only validated, it is not kept in the binding
                                        var noCardId = R.id.spay_silnc_iv_alert_image
                                        // The no-card children are searched inside the include,
                                        // not the root, and their ids live in noCardId rather than
                                        // id. Each check therefore throws on its own with that
                                        // child's resource name instead of reaching the final
                                        // throw.
                                        if (ViewBindings.findChildViewById<AppCompatImageView>(noCardErrorView, noCardId) == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    noCardErrorView.resources.getResourceName(noCardId)
                                            )
                                        }
                                        noCardId = R.id.spay_silnc_tv_choose_another_way
                                        if (ViewBindings.findChildViewById<SPayTextView>(noCardErrorView, noCardId) == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    noCardErrorView.resources.getResourceName(noCardId)
                                            )
                                        }
                                        noCardId = R.id.spay_silnc_tv_no_card_text
                                        if (ViewBindings.findChildViewById<SPayTextView>(noCardErrorView, noCardId) == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    noCardErrorView.resources.getResourceName(noCardId)
                                            )
                                        }
                                        // The result of this cast is not stored. It only makes
                                        // inflation fail with ClassCastException when the
                                        // include's root is not a ConstraintLayout.
                                        noCardErrorView as ConstraintLayout
                                        id = R.id.spay_slob_actv_agreement_conditions
                                        val slobActvAgreementConditions = ViewBindings.findChildViewById<SPayTextView>(view, id)
                                        if (slobActvAgreementConditions != null) {
                                            id = R.id.spay_slob_actv_header
                                            val slobActvHeader = ViewBindings.findChildViewById<SPayTextView>(view, id)
                                            if (slobActvHeader != null) {
                                                id = R.id.spay_slob_actv_total
                                                val slobActvTotal = ViewBindings.findChildViewById<SPayTextView>(view, id)
                                                if (slobActvTotal != null) {
                                                    id = R.id.spay_slob_chck_agreement_conditions
                                                    val agreementCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
                                                    if (agreementCheckBox != null) {
                                                        id = R.id.spay_slob_fl_total
                                                        // The total frame and the root constraint layout
                                                        // must be present, but neither is handed to the
                                                        // binding.
                                                        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                                                            id = R.id.spay_slob_root
                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                                                // Reached only when every lookup succeeded. The
                                                                // layout root must still be a NestedScrollView, or
                                                                // this cast throws after all checks have passed.
                                                                return PartsOrderBnplBinding(
                                                                    view as NestedScrollView,
                                                                    cancelButton,
                                                                    cardSelectionButton,
                                                                    bnplCommission,
                                                                    payPartsButton,
                                                                    bnplPaymentsList,
                                                                    sloIncludeCompoundWallet,
                                                                    sloIncludeSelectedCard,
                                                                    slobActvAgreementConditions,
                                                                    slobActvHeader,
                                                                    slobActvTotal,
                                                                    agreementCheckBox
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
                    }
                }
            }
        }
        // Reached from any null lookup on the root view. For example, if spay_payments_list is
        // missing, id was last set to that id, so the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupListeners() {
        // Throws rather than skipping when no binding is stored, so this must run after
        // createBinding's result has been kept.
        val binding = this.binding ?: throw ViewBindingNotInitializedException
        binding.payPartsButton.setOnClickListener {
            viewModel.handleAction(BnplPayEvent)
        }
        binding.cancelButton.setOnClickListener {
            viewModel.handleAction(BnplCardSelectEvent)
        }
        binding.cardSelectionButton.setOnClickListener {
            viewModel.handleAction(BnplCancelEvent)
        }

        // Устанавливаем слушатель для состояния CheckBox
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.payPartsButton.isEnabled = isChecked
            viewModel.handleAction(UpdateCheckBoxAgreementStatus(isChecked))
        }
    }

    override fun setupViews() {
        setupListeners()
    }

    override fun injectDependencies() {
        // When config is null, repository and navigator are left unassigned. Each provider's
        // result is cast to the expected type, and that cast throws ClassCastException if the
        // provider returns something else.
        val config = SdkHolder.config
        if (config != null) {
            val parent = config.parent
            repository = parent.logUseCaseProvider.get() as LogUseCase
            navigator = parent.componentScopeProvider.get() as ComponentScope
        }
    }

    // Наблюдение за изменениями состояния
    override fun observeState() {
        val binding = this.binding ?: throw ViewBindingNotInitializedException

        // filterNotNull drops null values, so nothing is drawn until the view model has emitted a
        // plan.
        val paymentPlanState = viewModel.paymentPlanState.filterNotNull()
        // Each flow gets its own coroutine in the view lifecycle scope, so every collector is
        // cancelled when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            paymentPlanState.collect { bnplModel ->
                binding.apply {
                    // The plan's period is formatted into the spay_payment_plan string.
                    bnplCommission.text = getString(R.string.spay_payment_plan, bnplModel.period)
                    // Every emission installs a new DiffAdapter built from that plan's items,
                    // replacing the previous adapter.
                    bnplPaymentsList.adapter = DiffAdapter(bnplModel.items)
                }
            }
        }

        val submitState = viewModel.submitState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            submitState.collect { loading ->
                binding.payPartsButton.state = if (loading) SPayMaterialButton.State.Loading else SPayMaterialButton.State.Normal
            }
        }

        val selectedCardState = viewModel.selectedCardState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            selectedCardState.collect { model ->
                val viewBinding = this@BnplPaymentFragment.binding ?: throw ViewBindingNotInitializedException
                viewBinding.sloIncludeSelectedCard.apply {
                    // The selected-card include is made visible on the first card emission, and
                    // nothing in this file hides it again.
                    root.visibility = View.VISIBLE
                    // The last digits are shown after a masked prefix. For example, number "1234"
                    // is displayed as "•••• 1234".
                    cardNumber.text = "•••• ${model.number}"
                    cardImage.setImageDrawable(model.cardImage)
                }
            }
        }

        val offerTextState = viewModel.offerTextState.filterNotNull()
        // Offer text and title are pushed into the AgreementFragment that is found among the child
        // fragments by its container id.
        viewLifecycleOwner.lifecycleScope.launch {
            offerTextState.collect { model ->
                (childFragmentManager.findFragmentById(R.id.sloAgreementContainer) as AgreementFragment)
                    .setOfferText(model.offerText, model.offerTitle)
            }
        }

        val agreementState = viewModel.agreementState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // The agreement conditions text is built from two parts by GeneralUtils, with this
            // fragment passed as the first argument.
            agreementState.collect { model ->
                binding.slobActvAgreementConditions.text = GeneralUtils.getAgreementHtmlText(
                    this@BnplPaymentFragment,
                    model.agreementFirst,
                    model.agreementSecond
                )
            }
        }

        // This flow is not filtered, so null values reach the collector.
        val offerState = viewModel.offerState
        viewLifecycleOwner.lifecycleScope.launch {
            // A null or empty offer list leaves the screen through navigateBack. Each such
            // emission calls it again.
            offerState.collect { offers ->
                if (offers.isNullOrEmpty()) {
                    navigateBack()
                }
            }
        }

        val amountState = viewModel.amountState
        viewLifecycleOwner.lifecycleScope.launch {
            // The amount is passed through unfiltered and formatted with the "payment" argument
            // into the total label.
            amountState.collect { amount ->
                binding.slobActvTotal.text = formatPartsSum(amount, "payment")
            }
        }
    }
}
