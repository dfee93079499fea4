/*
 * A screen that shows the merchant name, order amount, a device description, a cancel button and
 * two lists: helper hints through OptionsAdapter and order and payment items through
 * AmountAdapter, which has three delegates. setupViews creates both adapters and keeps them in
 * fields; observeState then reaches them only by safe calls, so it depends on setupViews having
 * run first, or list and drawable updates are silently dropped. Clicks and the onStart/onStop
 * callbacks become HelpersViewModel actions. Five flows are each collected in their own coroutine
 * while the view is STARTED, so one flow never waits on another.
 */
package spay.payment

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import spay.sdk.view.SpayUserDataCompositeView

internal class HelpersFragment : BaseVmFragment<HelpersViewModel, FragmentSPaySdkSelectOptionBinding>() {

    /**
     * Assigned in setupViews; while it is null, the helpers collector discards each list.
     */
    var helpersAdapter: OptionsAdapter? = null

    /**
     * Also assigned in setupViews; the drawables collector writes into this instance, not into the
     * local one.
     */
    var compositeAdapter: AmountAdapter? = null

    override fun injectDependencies() {
        // With no component, the method returns before any field is assigned.
        val component = SdkComponentHolder.component ?: return
        component.graph.run {
            repository = networkRepository.get()
            navigator = viewModelMap.get()
            imageLoaderHelper()
        }
    }

    // Looks up every child view by ID; a missing one fails with its resource name.
    override fun createBinding(): FragmentSPaySdkSelectOptionBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_heplers, null, false)
        // The lookups run in the order merchant name, amount, cancel, rvHelpers, rvHintHelper,
        // user data; missingId tracks the current one, so only the first absent view is named.
        var missingId = R.id.spay_slh_actv_merchant_name
        val actvMerchantName = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
        if (actvMerchantName != null) {
            missingId = R.id.spay_slh_actv_order_amount
            val actvOrderAmount = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
            if (actvOrderAmount != null) {
                // A root that is not a ConstraintLayout fails with a ClassCastException rather
                // than the NullPointerException below.
                val root = view as ConstraintLayout
                missingId = R.id.spay_slh_mb_cancel
                val buttonCancel = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                if (buttonCancel != null) {
                    missingId = R.id.spay_slh_rv_helpers
                    val rvHelpers = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (rvHelpers != null) {
                        missingId = R.id.spay_slh_rv_hint_helper
                        val rvHintHelper = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (rvHintHelper != null) {
                            missingId = R.id.spay_slh_sudcv_user_data
                            val sudcvUserData = ViewBindings.findChildViewById<SpayUserDataCompositeView>(view, missingId)
                            if (sudcvUserData != null) {
                                return FragmentSPaySdkSelectOptionBinding(
                                    root,
                                    actvMerchantName,
                                    actvOrderAmount,
                                    buttonCancel,
                                    rvHelpers,
                                    rvHintHelper,
                                    sudcvUserData
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getViewModelClass(): Class<HelpersViewModel> =
        HelpersViewModel::class.java

    override fun setupViews() {
        // A clicked helper's id string goes unchanged into OnHelperSelected.
        val helperAdapter = OptionsAdapter(
            diffObj = OptionsDiffer(),
            onItemClick = { id: String -> viewModel.handleAction(HelpersViewModel.Action.OnHelperSelected(id)) }
        ).also { helpersAdapter = it }
        // This throws BindingErrors.notInitialized if setupViews runs before the binding exists.
        val rvHintHelper = (binding ?: throw BindingErrors.notInitialized).rvHintHelper
        rvHintHelper.adapter = helperAdapter
        rvHintHelper.addOnItemTouchListener(ScrollStateInterceptor())

        // The BNPL image and image-text delegates both send OnOrderSelected with the item id, so
        // the action does not say which kind was clicked; the payment delegate sends only its
        // isDefault flag.
        val amountAdapter = AmountAdapter(
            arrayOf<ItemDelegate>(
                BnplImageDelegate(
                    callback = object : OrderClickHandler {
                        override fun onClickOrderItem(id: String) {
                            viewModel.handleAction(HelpersViewModel.Action.OnOrderSelected(id))
                        }
                    },
                ),
                ImageTextItemDelegate(
                    callback = object : ImageTextClickHandler {
                        override fun onClickOrderItem(id: String) {
                            viewModel.handleAction(HelpersViewModel.Action.OnOrderSelected(id))
                        }
                    }
                ),
                PaymentItemDelegate(
                    callback = object : PaymentClickHandler {
                        override fun onClickPaymentItem(isDefault: Boolean) {
                            viewModel.handleAction(HelpersViewModel.Action.OnPaymentSelected(isDefault))
                        }
                    },
                )
            )
        ).also { compositeAdapter = it }
        val rvHelpers = (binding ?: throw BindingErrors.notInitialized).rvHelpers
        rvHelpers.adapter = amountAdapter
        // The gap is resolved in whole pixels for the current screen density.
        rvHelpers.addItemDecoration(
            SpacingItemDecoration(rvHelpers.context.resources.getDimensionPixelSize(R.dimen.spay_8dp))
        )
        ScrollHost(callback = HelperBannerCallback()).attachToRecyclerView(rvHelpers)
    }

    override fun setupListeners() {
        (binding ?: throw BindingErrors.notInitialized).buttonCancel.setOnClickListener {
            viewModel.handleAction(HelpersViewModel.Action.Cancel)
        }
    }

    override fun observeState() {
        // requireContext throws if the fragment is detached; the context is kept for the
        // device-label fallback string.
        val context = requireContext()
        // Captured once: the device-label collector writes to this binding, while the other
        // collectors re-read binding and skip when it is null.
        val currentBinding = binding ?: throw BindingErrors.notInitialized

        val titleFlow = viewModel.title.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleFlow.collect { binding?.actvMerchantName?.text = it }
            }
        }
        val priceFlow = viewModel.price.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                priceFlow.collect { binding?.actvOrderAmount?.text = it }
            }
        }
        val helpersFlow = viewModel.helpersContainer.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-null list replaces the hint adapter's contents.
                helpersFlow.collect { helpersAdapter?.submitList(it) }
            }
        }
        val drawablesFlow = viewModel.drawables.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pairs with a null drawable are skipped, and refreshDrawables runs once per
                // emission even if none were stored; e.g. [("a", d1), ("b", null)] stores only
                // "a", then refreshes.
                drawablesFlow.collect { drawableList: List<Pair<String, Drawable?>> ->
                    drawableList.forEach { (name, drawable) -> drawable?.let { compositeAdapter?.putDrawable(name, it) } }
                    compositeAdapter?.refreshDrawables()
                }
            }
        }
        // This flow is not filtered: a null label falls back to the spay_device_here string, so
        // every emission updates the view.
        val deviceLabel = viewModel.deviceLabel
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                deviceLabel.collect { text: String? ->
                    currentBinding.sudcvUserData.showDeviceDescription(
                        text ?: context.getString(R.string.spay_device_here),
                        currentBinding
                    )
                }
            }
        }
    }

    /**
     * OnScreenShown here and OnScreenStop in onStop bracket each visible period.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleAction(HelpersViewModel.Action.OnScreenShown)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleAction(HelpersViewModel.Action.OnScreenStop)
    }
}
