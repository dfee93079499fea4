/*
 * Provides a base for fragments that take their view model from the hosting RedirectActivity's
 * factory and forward lifecycle callbacks to it as action objects. Dependencies are injected in
 * onAttach and the view model is built in onCreate. The binding is created and observers are set
 * up in onCreateView, then views and listeners are set up in onViewCreated. The binding exists
 * only between onCreateView and onDestroyView.
 */
package spay.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

/**
 * Subclasses supply the view model class, the binding and injection. The host activity must be a
 * RedirectActivity, since onCreate casts to it.
 */
internal abstract class BaseVmFragment<VM : BaseViewModel, B : ViewBinding> :
    Fragment() {

    lateinit var navigator: AppConfig

    /**
     * Repository
     */
    lateinit var repository: PaymentRepository2

    /**
     * View binding
     */
    var binding: ViewBinding? = null

    /**
     * View binding, throws while the view is not created
     */
    @Suppress("UNCHECKED_CAST")
    val requireBinding: B
        get() = (binding ?: throw MissingBindingException) as B

    /**
     * Fragment ViewModel
     */
    internal lateinit var viewModel: VM

    /**
     * Returns view model's class
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * Returns screen's layout binding
     */
    open fun createBinding(): B? = null

    /**
     * Inject dependencies here, before super.onAttach()
     */
    abstract fun injectDependencies()

    /**
     * Setup here your observers
     */
    open fun observeState() {}

    /**
     * Setup here your views
     */
    open fun setupViews() {}

    /**
     * Setup here your listeners
     */
    open fun setupListeners() {}

    final override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a factory no view model is created and MissingFactoryLambda is launched instead.
        // onDestroy then finishes the activity because viewModel stays uninitialized.
        if ((requireActivity() as RedirectActivity).viewModelFactory != null) {
            val factory = (requireActivity() as RedirectActivity).viewModelFactory!!
            viewModel = ViewModelProvider(
                this.viewModelStore,
                factory,
                this.defaultViewModelCreationExtras
            )[this.getViewModelClass()]

            // PayIntentProvider is sent once, right after the view model is obtained.
            viewModel.handleAction(PayIntentProvider)
        } else {
            lifecycleScope.launch {
                MissingFactoryLambda(this@BaseVmFragment)()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createBinding returns null unless overridden, and then requireBinding throws
        // MissingBindingException on the next line.
        binding = createBinding()
        val view = requireBinding.root
        // Observers are set up here, before onViewCreated runs setupViews and setupListeners.
        observeState()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, requireBinding throws until the next onCreateView creates a new binding.
        binding = null
    }

    final override fun onDestroy() {
        super.onDestroy()
        // This check covers the case where onCreate found no factory, so the activity is finished
        // instead of notifying a view model.
        if (this::viewModel.isInitialized) {
            viewModel.handleAction(YPayEventSpecA)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * onPause, onResume, onStart and onStop each forward their own action object and read
     * viewModel directly, so they rely on onCreate having set it.
     */
    override fun onPause() {
        super.onPause()
        viewModel.handleAction(YPayEventSpecB)
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleAction(YPayEventSpecC)
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleAction(YPayEventSpecD)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleAction(YPayIntentFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root so that its content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding.root) { v, windowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom take the system bar insets, and left and right keep the view's
            // own padding; for example a 24 px status bar and a 48 px navigation bar give top
            // padding 24 and bottom 48.
            v.setPadding(
                v.paddingLeft,
                insets.top,
                v.paddingRight,
                insets.bottom
            )
            // The insets are returned unconsumed, so dispatch continues to child views.
            windowInsetsCompat
        }
        setupViews()
        setupListeners()
    }
}
