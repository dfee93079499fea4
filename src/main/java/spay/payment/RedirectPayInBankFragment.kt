/*
 * Fragment screen that offers to continue the payment in a bank app. It builds its view binding by
 * hand, sends the user to the bank through an explicit view intent and reports each click to its
 * interactor as an event. A pay click always ends in an OnRedirectBtnClickedEvent that tells
 * whether the bank activity started without an exception, and a close click sends CloseAction.
 * Observation keeps the interactor's redirect and package resolver flows collected within the
 * lifecycle scope, and dependencies come from the SDK config when one is set.
 */
package spay.payment

import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class RedirectPayInBankFragment : BaseViewBindingFragment<
        RedirectBankInteractor,
        RedirectPayInBankBinding>() {

    override fun createBinding(): RedirectPayInBankBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_redirect_pay_in_bank, null, false)
        // missingId is moved forward before each lookup, so the thrown message names the first
        // absent view; for example, a missing title stops the chain with missingId set to the
        // title ID.
        var missingId = R.id.pay_slcpib_img
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
            missingId = R.id.spay_slcpib_actv_local_session_id
            val localSessionId = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
            if (localSessionId != null) {
                missingId = R.id.spay_slcpib_actv_title
                val title = ViewBindings.findChildViewById<SPayTextView>(view, missingId)
                if (title != null) {
                    missingId = R.id.spay_slcpib_button
                    val payButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                    if (payButton != null) {
                        missingId = R.id.spay_slcpib_buttons_container
                        // The buttons container is only checked for presence and is not passed
                        // into the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                            missingId = R.id.spay_slcpib_close_button
                            val closeButton = ViewBindings.findChildViewById<SPayMaterialButton>(view, missingId)
                            if (closeButton != null) {
                                // The root is cast to ConstraintLayout, so the layout's root must
                                // be that type or this throws a ClassCastException.
                                return RedirectPayInBankBinding(
                                    view as ConstraintLayout,
                                    localSessionId,
                                    title,
                                    payButton,
                                    closeButton
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getViewModelClass(): Class<RedirectBankInteractor> {
        return RedirectBankInteractor::class.java
    }

    override fun setupClickListeners() {
        (binding ?: throw BindingNotInitializedException).payButton.setOnClickListener {
            // Catching Throwable keeps a failed context lookup, URI build or missing target app
            // from crashing the click, and each of these cases reports false.
            val attemptedRedirect = try {
                val context = requireContext()
                val bankUri = viewModel.buildRedirectData(context)
                Logger.log(6, "open bankUri: ${bankUri?.uri}", "RedirectPayment")
                if (bankUri != null) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, bankUri.uri).apply {
                            // Setting the package limits the intent to the app named in the
                            // redirect data, not to any handler of the URI.
                            `package` = bankUri.packageName
                        }
                    requireActivity().startActivity(intent)
                    true
                } else {
                    false
                }
            } catch (t: Throwable) {
                Logger.log(6, "open bankUri failed: $t", "RedirectPayment")
                false
            }

            // Sent after every click, so the interactor learns the outcome whether or not a
            // redirect happened.
            viewModel.handleEvent(OnRedirectBtnClickedEvent(attemptedRedirect))
        }
        (binding ?: throw BindingNotInitializedException).closeButton.setOnClickListener {
            viewModel.handleEvent(CloseAction)
        }
    }

    override fun observeFlows() {
        val redirectState = viewModel.redirectState
        // The empty collectors keep both flows active for the lifecycle scope, and their values
        // are not used here.
        lifecycleScope.launch {
            redirectState.collect { }
        }
        // Reading the lazy value creates the package resolver here if nothing created it earlier.
        val packageResolverState = viewModel.lazyPackageResolver.value
        lifecycleScope.launch {
            packageResolverState.collect { }
        }
    }

    override fun injectDependencies() {
        // With no SDK config nothing is injected, and logUseCase and componentScope keep whatever
        // values they already had.
        SdkHolder.config?.let {
            val appComponent = it.sdkComponent
            logUseCase = appComponent.logUseCaseProvider.get()
            componentScope = appComponent.componentScopeProvider.get()
        }
    }
}
