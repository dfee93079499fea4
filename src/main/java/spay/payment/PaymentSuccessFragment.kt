/*
 * Shows the payment success screen. createBinding checks that the success layout holds all
 * required views. The close button sends CloseAction to PaymentSuccessViewModel, and a closeState
 * emission triggers that same click. observeState fills in the order sum, shop name and bonus from
 * the view model's flows, while setupViews plays a success sound once.
 */
package spay.payment

import android.media.MediaPlayer
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpayBonusOverallCompositeView

internal class PaymentSuccessFragment : BaseViewBindingFragment<PaymentSuccessViewModel, PaymentSuccessBinding>() {

    override fun getViewModelClass(): Class<PaymentSuccessViewModel> = PaymentSuccessViewModel::class.java

    override fun createBinding(): PaymentSuccessBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_success_payment, null, false)
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked.
        val root = view as ConstraintLayout
        var id = R.id.spay_slsp_actv_local_session_id
        val localSessionId = ViewBindings.findChildViewById<SPayTextView>(view, id)
        if (localSessionId != null) {
            id = R.id.spay_slsp_actv_order_sum
            val orderSum = ViewBindings.findChildViewById<SPayTextView>(view, id)
            if (orderSum != null) {
                id = R.id.spay_slsp_actv_shop_name
                val shopName = ViewBindings.findChildViewById<SPayTextView>(view, id)
                if (shopName != null) {
                    id = R.id.spay_slsp_lottie_success
                    // The Lottie animation and the close label must exist but are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                        id = R.id.spay_slsp_sbocv_bonus
                        val sbocvBonus = ViewBindings.findChildViewById<SpayBonusOverallCompositeView>(view, id)
                        if (sbocvBonus != null) {
                            id = R.id.spay_slsp_tv_close
                            if (ViewBindings.findChildViewById<SPayTextView>(view, id) != null) {
                                id = R.id.spay_slsp_сv_btn_close
                                val closeButton = ViewBindings.findChildViewById<CardView>(view, id)
                                if (closeButton != null) {
                                    return PaymentSuccessBinding(root, localSessionId, orderSum, shopName, sbocvBonus, closeButton)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id last searched, so the message names the view whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setupListeners() {
        val binding = this.binding ?: throw ViewBindingNotInitializedException
        binding.closeButton.setOnClickListener { viewModel.handleAction(CloseAction) }
    }

    override fun injectDependencies() {
        val config = SdkHolder.config
        if (config != null) {
            val parent = config.parent
            repository = parent.logUseCaseProvider.get() as LogUseCase
            navigator = parent.componentScopeProvider.get() as ComponentScope
        }
    }

    override fun observeState() {
        val binding = this.binding ?: throw ViewBindingNotInitializedException
        // requireContext throws if the fragment is not attached. The context is captured once and
        // reused by the collectors below.
        val context = requireContext()

        val orderSumState = viewModel.orderSumState.filterNotNull()
        // These collectors run in the fragment's own lifecycleScope, not the view's, so they keep
        // running until the fragment itself is destroyed.
        lifecycleScope.launch {
            orderSumState.collect { sum ->
                binding.orderSum.text = context.formatSum(sum)
            }
        }

        val shopNameState = viewModel.shopNameState.filterNotNull()
        lifecycleScope.launch {
            shopNameState.collect { shopName ->
                binding.shopName.text = context.getString(R.string.spay_payment_succeeded_subtitle, shopName)
            }
        }

        val bonusState = viewModel.bonusState
        // bonusState is not filtered, and every value is wrapped as a loaded signed bonus model
        // before being applied to the bonus view.
        lifecycleScope.launch {
            bonusState.collect { bonus ->
                binding.sbocvBonus.applyModel(SpayBonusModel.Signed.Loaded(bonus))
            }
        }

        val closeState = viewModel.closeState
        lifecycleScope.launch {
            closeState.collect {
                // Each emission simulates a tap on the close button, so it runs the same listener
                // and sends CloseAction just as a user tap would.
                binding.closeButton.callOnClick()
            }
        }
    }

    override fun setupViews() {
        val context = requireContext()
        // The player is created from the success sound resource, started immediately and kept only
        // in this local variable.
        val mediaPlayer = MediaPlayer.create(context, R.raw.spay_success_payment_sound)
        // Releases the player's resources once playback completes.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }
}
