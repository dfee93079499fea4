/*
 * Builds the fraud-deny screen. It binds the deny-block layout by hand and fills the session id,
 * title and message from the view model's flows while the view is started. It sends the view model
 * an event when the block appears or disappears, or when the return-to-shop button is pressed.
 * Dependencies come from SdkHolder.fraudComponent when it is set.
 */
package spay.payment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class FraudDenyBlockFragment : BaseVmFragment<FraudMonViewModel, DetailsBinding>() {

    /**
     * Looks up each required child in a fixed order and returns the binding only when all of them
     * are found. The first missing view ends the chain, and the thrown message names the id that
     * was being checked.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny_block, null, false)
        // The id that is checked last is reported if a required view is missing.
        var id = R.id.spay_fdb_actv_local_session_id
        val localSessionId = ViewBindings.findChildViewById<SPayTextView>(view, id)
        if (localSessionId != null) {
            id = R.id.spay_fdb_actv_message
            val message = ViewBindings.findChildViewById<SPayTextView>(view, id)
            if (message != null) {
                id = R.id.spay_fdb_actv_title
                val title = ViewBindings.findChildViewById<SPayTextView>(view, id)
                if (title != null) {
                    id = R.id.spay_fdb_llc_container
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                        // The inflated layout's own root must be a LinearLayoutCompat, or the cast
                        // throws ClassCastException. The container found just above is only
                        // checked for presence.
                        val root = view as LinearLayoutCompat
                        id = R.id.spay_fdb_mb_return_to_shop
                        val returnToShop = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                        if (returnToShop != null) {
                            return DetailsBinding(root, localSessionId, message, title, returnToShop)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override val viewModelClass: Class<FraudMonViewModel>
        get() = FraudMonViewModel::class.java

    /**
     * When SdkHolder.fraudComponent is null, neither featureProvider nor subComponent is assigned
     * here.
     */
    override fun injectDependencies() {
        val component = SdkHolder.fraudComponent
        if (component != null) {
            val parent = component.parent
            featureProvider = parent.featureProviderProvider.get()
            subComponent = parent.subComponentProvider.get()
        }
    }

    override fun observeState() {
        // Throws if the binding is not set, so this must run while the view exists.
        val vt = binding ?: throw ViewBindingAccessError.INSTANCE_MESSAGE

        // Null results are dropped, so the session id label keeps its last text until a non-null
        // value arrives.
        val fraudResult = viewModel.fraudResultMediator.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches STARTED and is cancelled
            // when it falls below that, so no update is applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fraudResult.collect {
                    vt.spayFdbActvLocalSessionId.text = it
                }
            }
        }

        val formState = viewModel.formState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                formState.collect {
                    vt.spayFdbActvTitle.text = it.title
                    vt.spayFdbActvMessage.text = it.message
                }
            }
        }
    }

    override fun setupListeners() {
        val vt = binding ?: throw ViewBindingAccessError.INSTANCE_MESSAGE
        vt.spayFdbMbReturnToShop.setOnClickListener {
            viewModel.handleEvent(CloseSdkEvent)
        }
    }

    /**
     * Paired with onStop, so each appearance event is followed by a disappearance event when the
     * fragment stops.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(DenyBlockAppearedEvent)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(DenyBlockDisappearedEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }
}
