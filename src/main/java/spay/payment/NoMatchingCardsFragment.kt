/*
 * Shows the no-matching-cards screen. It binds the layout by hand, draws the card type image,
 * shows blocking errors through NpiView, runs activity actions emitted by the view model and maps
 * the two buttons to view model actions. Dependencies come from AppComponentHolder during the base
 * class's onAttach. Collectors run in the view lifecycle scope, so they stop when the view is
 * destroyed. onStart and onStop add their own actions after the ones the base class sends.
 */
package spay.payment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

internal class NoMatchingCardsFragment : BaseVmFragment<ListOfCardsViewModel, ExceptionHandler2>() {

    lateinit var helper: ImageContext

    override fun getViewModelClass(): Class<ListOfCardsViewModel> = ListOfCardsViewModel::class.java

    override fun injectDependencies() {
        // If the component is null nothing is assigned and repository, navigator and helper stay
        // uninitialized, so the first read of any of them throws.
        AppComponentHolder.component?.let { component ->
            val graph = component.graph
            repository = graph.paymentRepositoryProvider.get()
            navigator = graph.appConfigProvider.get()
            helper = graph.imageContext()
        }
    }

    override fun createBinding(): ExceptionHandler2 {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_no_matching_cards, null, false)
        // id is updated before each lookup, so when a lookup fails the exception message names the
        // first view that is missing.
        var id = R.id.spay_lnmc_aciv_image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (image != null) {
            id = R.id.spay_lnmc_actv_content
            val content = ViewBindings.findChildViewById<SPayTextView>(view, id)
            if (content != null) {
                id = R.id.spay_lnmc_actv_header
                // The header and the container are checked for presence but are not kept in the
                // binding.
                if (ViewBindings.findChildViewById<SPayTextView>(view, id) != null) {
                    id = R.id.spay_lnmc_fl_container
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                        id = R.id.spay_lnmc_mb_cancel
                        val cancel = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                        if (cancel != null) {
                            id = R.id.spay_lnmc_mb_issue_card
                            val issueCard = ViewBindings.findChildViewById<SPayMaterialButton>(view, id)
                            if (issueCard != null) {
                                // Casting the inflated root to ConstraintLayout throws
                                // ClassCastException if the layout root is another view type.
                                return ExceptionHandler2(view as ConstraintLayout, image, content, cancel, issueCard)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun observeState() {
        // The binding is captured once here, so all three collectors use this view's binding.
        val binding = requireBinding
        viewLifecycleOwner.lifecycleScope.launch {
            // Null card types are skipped, so the image is bound only once a type is known and
            // again on each later type.
            viewModel.cardType.filterNotNull().collect { cardType: CardType ->
                helper.bindImage(binding.aciv, cardType)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each non-null error builds and shows a new NpiView over this binding and view model.
            viewModel.blockingErrorData.filterNotNull().collect { error ->
                NpiView(error, requireContext(), binding, viewModel).show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.filterNotNull().collect {
                // Each action receives the current activity, and requireActivity throws if the
                // fragment is no longer attached.
                it.invoke(requireActivity())
            }
        }
    }

    override fun setupListeners() {
        val binding = requireBinding
        binding.mbIssueCard.setOnClickListener {
            viewModel.handleAction(ScreenStateSingleton)
        }
        binding.mbCancel.setOnClickListener {
            viewModel.handleAction(CancelAction)
        }
    }

    /**
     * super.onStart sends the base start action first, then CardStateSingleton follows; onStop
     * orders its actions the same way.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleAction(CardStateSingleton)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleAction(TransactionStateSingleton)
    }
}
