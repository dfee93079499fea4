/*
 * Builds and drives the order screen for PaymentController through the BaseVmFragment hooks.
 * createBinding inflates the order layout, checks every required view and packs them into a
 * CardListState. setupViews fills two recyclers and wires button clicks, and each click sends a
 * fixed event to the controller. observeState then turns each controller flow into view updates
 * through observeFlow, which collects only while the view lifecycle is at least STARTED. onStart
 * and onStop send LoadingRoute and EmptyRoute to the controller.
 */
package spay.payment

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView

internal class OrderFragment : BaseVmFragment<PaymentController, CardListState>() {

    /**
     * All three are set in setupViews; being lateinit, reading any of them before setupViews runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var amountAdapter: AmountAdapter
    private lateinit var helper: OrderHelper
    private lateinit var historyAdapter: OptionsAdapter

    override fun getViewModelClass(): Class<PaymentController> = PaymentController::class.java

    override fun injectDependencies() {
        val component = SdkHolder.component
        // If SdkHolder.component is null, nothing is assigned here and repository and navigator
        // keep whatever values they already had.
        if (component != null) {
            with(component.graph) {
                repository = factoryMapping.get()
                navigator = coordinatorMessenger.get()
                provideImageLoaderHelper()
            }
        }
    }

    /**
     * Inflates without a parent, then looks up each required view by id. The first one missing
     * aborts with a NullPointerException naming its resource, so layout ids and these lookups must
     * change together.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.spay_slo_acb_cancel)
            ?: missingView(view, R.id.spay_slo_acb_cancel)
        val bnplButton = ViewBindings.findChildViewById<BnplButtonCompositeView>(view, R.id.spay_slo_composite_btn_bnpl)
            ?: missingView(view, R.id.spay_slo_composite_btn_bnpl)
        val cardSelectionButton = ViewBindings.findChildViewById<CardView>(view, R.id.spay_slo_cv_card_selection_button)
            ?: missingView(view, R.id.spay_slo_cv_card_selection_button)
        val compoundWalletView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_include_compound_wallet)
            ?: missingView(view, R.id.spay_slo_include_compound_wallet)
        // The included compound-wallet and selected-card layouts get their own bindings, built
        // from each include's root view.
        val compoundWallet = CompoundWalletBinding.bind(compoundWalletView)
        val selectedCardView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_include_selected_card)
            ?: missingView(view, R.id.spay_slo_include_selected_card)
        val selectedCard = SelectedCardBinding.bind(selectedCardView)
        val noCardErrorView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_inlude_no_card_error)
            ?: missingView(view, R.id.spay_slo_inlude_no_card_error)
        // These three no-card-error children, and the root ConstraintLayout looked up below, are
        // checked for presence only and are not kept in the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(noCardErrorView, R.id.spay_silnc_iv_alert_image)
            ?: missingView(noCardErrorView, R.id.spay_silnc_iv_alert_image)
        ViewBindings.findChildViewById<SPayTextView>(noCardErrorView, R.id.spay_silnc_tv_choose_another_way)
            ?: missingView(noCardErrorView, R.id.spay_silnc_tv_choose_another_way)
        ViewBindings.findChildViewById<SPayTextView>(noCardErrorView, R.id.spay_silnc_tv_no_card_text)
            ?: missingView(noCardErrorView, R.id.spay_silnc_tv_no_card_text)
        // Casting checks the include's root type: anything other than a ConstraintLayout throws
        // ClassCastException.
        noCardErrorView as ConstraintLayout
        val payButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, R.id.spay_slo_mb_pay)
            ?: missingView(view, R.id.spay_slo_mb_pay)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.spay_slo_root)
            ?: missingView(view, R.id.spay_slo_root)
        val amountRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.spay_slo_rv_amount)
            ?: missingView(view, R.id.spay_slo_rv_amount)
        val historyRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.spay_slo_rv_hint_helper)
            ?: missingView(view, R.id.spay_slo_rv_hint_helper)
        val graphView = ViewBindings.findChildViewById<SpayBnplGraphCompositeView>(view, R.id.spay_slo_sbgcv_graph)
            ?: missingView(view, R.id.spay_slo_sbgcv_graph)
        val bonusView = ViewBindings.findChildViewById<SpayBonusOverallCompositeView>(view, R.id.spay_slo_sbocv_bonus)
            ?: missingView(view, R.id.spay_slo_sbocv_bonus)
        val userDataView = ViewBindings.findChildViewById<SpayUserDataCompositeView>(view, R.id.spay_slo_sudcv_user_data)
            ?: missingView(view, R.id.spay_slo_sudcv_user_data)
        val clientNameText = ViewBindings.findChildViewById<SPayTextView>(view, R.id.spay_slo_tv_client_name)
            ?: missingView(view, R.id.spay_slo_tv_client_name)
        val spasiboButton = ViewBindings.findChildViewById<SpasiboBonusesButtonCompositeView>(view, R.id.spay_spasibo_btn)
            ?: missingView(view, R.id.spay_spasibo_btn)
        // The inflated root itself must be a NestedScrollView, otherwise this cast throws
        // ClassCastException.
        return CardListState(
            view as NestedScrollView,
            cancelButton,
            bnplButton,
            cardSelectionButton,
            compoundWallet,
            selectedCard,
            payButton,
            amountRecycler,
            historyRecycler,
            graphView,
            bonusView,
            userDataView,
            clientNameText,
            spasiboButton
        )
    }

    // Reports a view that the inflated layout lacks.
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun setupViews() {
        // Each call builds a new helper and new adapters, replacing those from any earlier call.
        helper = OrderHelper()

        amountAdapter = AmountAdapter(
            K2Binder(AmountItemProvider),
            CardDetailsDelegate(OrderAmountBindingInflater)
        )

        // The layout manager is horizontal and not reversed, so amount items scroll sideways in
        // order.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.amountRecycler.apply {
            this.layoutManager = layoutManager
            adapter = amountAdapter
        }

        // The snap helper is attached only after the layout manager and adapter are in place, and
        // it holds this fragment through a CarouselPageListener.
        val snapHelper = ScrollHost(CarouselPageListener(this))
        snapHelper.attachToRecyclerView(binding.amountRecycler)

        historyAdapter = OptionsAdapter(OptionsDiffer(), HostInvoker(this))
        binding.historyRecycler.adapter = historyAdapter

        setupListeners()
    }

    override fun setupListeners() {
        // Each click only forwards a fixed event object to the controller; the screen changes only
        // through the flows collected in observeState.
        binding.payButton.setOnClickListener { viewModel.handleEvent(LoadingStateSingleton) }
        binding.cancelButton.setOnClickListener { viewModel.handleEvent(CloseAction2) }
        binding.bnplButton.setOnClickListener { viewModel.handleEvent(ClosePaymentAction) }
        binding.cardSelectionButton.setOnClickListener { viewModel.handleEvent(CardClickEvent) }
        binding.spasiboButton.setListener(ScrollListener(this))
    }

    override fun onStart() {
        super.onStart()
        // The event is sent after super.onStart, while onStop sends EmptyRoute before calling
        // super.onStop.
        viewModel.handleEvent(LoadingRoute)
    }

    override fun onStop() {
        viewModel.handleEvent(EmptyRoute)
        super.onStop()
    }

    override fun observeState() {
        // Context and binding are read once here and captured by every collector below, so all of
        // them render into this same view hierarchy.
        val cntx = requireContext()
        val binding = binding

        // filterNotNull skips null emissions, so a null state leaves the last rendering in place;
        // the callback passes any event from the selected card back to the controller.
        viewModel.orderState.filterNotNull().observeFlow(viewLifecycleOwner) { data ->
            binding.selectedCard.render(data, { v -> viewModel.handleEvent(v) }, cntx)
        }

        viewModel.buttonState.observeFlow(viewLifecycleOwner) { data ->
            ButtonRenderer.render(binding.selectedCard, data)
        }

        // Each non-null message opens a new error dialog through AlertDialogBuilderHolder.
        viewModel.errorMessage.filterNotNull().observeFlow(viewLifecycleOwner) { messageText ->
            AlertDialogBuilderHolder(this, messageText).showErrorDialog()
        }

        viewModel.snackbarMessage.filterNotNull().observeFlow(viewLifecycleOwner) { messageText ->
            binding.root.showErrorSnackbar(cntx, messageText, binding.selectedCard)
        }

        viewModel.historyItems.filterNotNull().observeFlow(viewLifecycleOwner) { items ->
            binding.historyRecycler.islandShowHistoryList(items)
        }

        viewModel.connectionState.observeFlow(viewLifecycleOwner) { isConnected ->
            binding.compoundWallet.render(isConnected)
        }

        viewModel.userData.filterNotNull().observeFlow(viewLifecycleOwner) { userData ->
            binding.userDataView.displayUserData(userData)
        }

        viewModel.resultOutcome.filterNotNull().observeFlow(viewLifecycleOwner) { outcome ->
            OrderResultRenderer.render(
                context = cntx,
                outcome = outcome,
                clientNameText = binding.clientNameText,
            )
        }

        // Only here is the source wrapped, in a ScreenOutcomeFlow, before collecting, and the
        // renderer gets this fragment as host.
        ScreenOutcomeFlow(viewModel.screenOutcome.filterNotNull()).observeFlow(viewLifecycleOwner) { outcome ->
            OrderScreenOutcomeRenderer.render(
                host = this,
                outcome = outcome,
                clientNameText = binding.clientNameText,
            )
        }

        // Unlike the other collectors, this one calls requireContext() on every emission instead
        // of using cntx.
        viewModel.payButtonState.observeFlow(viewLifecycleOwner) { data ->
            binding.payButton.render(data, requireContext())
        }

        viewModel.loadingState.observeFlow(viewLifecycleOwner) { isLoading ->
            binding.let {
                // ProgressBarRenderer receives the whole binding together with the isLoading
                // value.
                ProgressBarRenderer.render(
                    binding = it,
                    isLoading = isLoading,
                )
            }
        }
    }
}

// Collects the flow in the owner's scope while the owner is at least STARTED.
private inline fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, crossinline action: suspend (T) -> Unit) {
    // The job runs in the owner's lifecycleScope, so it ends when the owner is destroyed.
    // repeatOnLifecycle cancels the collect whenever the owner drops below STARTED and starts a
    // new collect each time it returns to STARTED.
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
}
