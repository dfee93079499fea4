/*
 * Base bottom-sheet dialog whose subclasses supply setup, a view binding and the view-model type.
 * Android drives the order: onAttach runs initialize, onCreate sets the style and obtains the view
 * model, onCreateDialog hands the view model a StateBinding and ViewState, onCreateView builds the
 * binding, and onViewCreated opens the sheet expanded before calling onViewReady.
 */
package spay.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.RedirectActivity

internal abstract class BaseBottomSheetFragment<VM : BaseStateHandler, B : ViewBinding> :
    BottomSheetDialogFragment() {

    lateinit var repository: PaymentRepository2

    /**
     * initialize runs before super.onAttach, and because this method is final, subclasses cannot
     * change that order.
     */
    final override fun onAttach(context: Context) {
        initialize()
        super.onAttach(
            /* context = */
            context
        )
    }

    lateinit var config: ComponentScope

    lateinit var viewModel: VM
    abstract fun initialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            /* savedInstanceState = */
            savedInstanceState
        )
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.SpayBaseBottomSheetDialog,
        )
        // Guarantees a non-null arguments Bundle for later reads.
        if (arguments == null) {
            arguments = Bundle()
        }
        // Throws ClassCastException when the fragment is hosted by any other activity.
        val activity = requireActivity() as RedirectActivity
        val viewModelFactory = activity.viewModelFactory
        // With a factory, the view model is created at once in this fragment's own store, so it
        // lives as long as the fragment; without one, creation is handed to a coroutine on
        // lifecycleScope.
        if (viewModelFactory != null) {
            // The provider always builds PaymentViewModel2, and the cast to VM is not checked at
            // this point.
            @Suppress("UNCHECKED_CAST")
            val paymentViewModel = ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras,
            )[PaymentViewModel2::class] as VM
            viewModel = paymentViewModel
        } else {
            lifecycleScope.launch(block = DeferredViewModelInit(this))
        }
    }

    var binding: B? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            super.onCreateDialog(
                /* savedInstanceState = */
                savedInstanceState
            )
        // Reads the lateinit viewModel, which throws if neither onCreate path has assigned it by
        // the time the dialog is created.
        viewModel.stateBinding = StateBinding(this)
        viewModel.viewState = ViewState(this)
        return dialog
    }

    open fun createBinding(): B? {
        return null
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // createBinding returns null by default, so subclasses must override it or view creation
        // throws.
        binding = createBinding()
        val rootView = binding?.root
            ?: throw ViewBindingAccessError.INSTANCE_MESSAGE
        onBindingReady()
        return rootView
    }

    open fun onBindingReady() {
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            /* view = */
            view,
            /* savedInstanceState = */
            savedInstanceState
        )
        // For a dialog that is not a BottomSheetDialog, behavior is null and the sheet settings
        // are skipped.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val behavior = bottomSheetDialog?.behavior

        if (behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            // With skipCollapsed and isHideable both set, dragging down hides the sheet instead of
            // stopping at the collapsed height.
            behavior.skipCollapsed = true

            val mainBottomSheetCallback = BottomSheetCollapseCallback(behavior, this)
            behavior.addBottomSheetCallback(mainBottomSheetCallback)
        }

        dialog?.apply {
            setOnShowListener {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            window?.setupForSystemUI()
        }
        onViewReady()
    }

    /**
     * Lets the window draw behind the system bars, leaving inset handling to the content.
     */
    private fun Window.setupForSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(
            /* window = */
            this,
            /* decorFitsSystemWindows = */
            false,
        )
    }

    open fun onViewReady() {
    }

    abstract fun isFullScreen(): Boolean

}
