/*
 * Shows log text with a literal search that highlights matches, and exports a log file to a
 * document the user picks. createBinding builds the view binding by hand, setupListeners wires the
 * search button, the download button and a text watcher on the search field, and observeState
 * collects the view model's non-null log values for the lifetime of the view. highlightMatches
 * turns text into a spannable with matches highlighted and updates the match count. The binding is
 * read through a null check that throws BindingNotInitializedException, so these methods are only
 * usable while the view exists.
 */
package spay.payment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayEditText
import spay.sdk.view.SPayTextView
import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern

class LoggerFragment : BaseVmFragment<LoggerViewModel, LoggerBinding>() {
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started; the callback gets a null uri when the user cancels.
     */
    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/plain")
    ) { uri ->
        if (uri != null) {
            // Only the first returned external files directory is used.
            val externalDirs = ContextCompat.getExternalFilesDirs(requireContext(), null)
            // mkdir creates only this last directory and its result is not checked, so a failure
            // shows up later when the file is opened.
            val logDir = File(externalDirs.firstOrNull(), "SDK_logs").apply {
                if (!exists()) mkdir()
            }
            val logFile = File(logDir, "")
            
            // If the resolver returns no stream nothing is copied; both streams are closed by use
            // even when the copy throws.
            requireContext().contentResolver.openOutputStream(uri)?.use { output ->
                FileInputStream(logFile).use { input ->
                    input.copyTo(output)
                }
            }
        }
    }
    
    override fun getViewModelClass(): Class<LoggerViewModel> = LoggerViewModel::class.java
    
    /**
     * Null text is treated as empty, and the count view is updated as a side effect on every call.
     */
    fun highlightMatches(text: String?): SpannableString {
        val content = text ?: ""
        val searchTerm = (binding ?: throw BindingNotInitializedException)
            .searchEditText.text?.toString().orEmpty()
        val spannable = SpannableString(content)
        
        // A blank term clears the count and returns the text without highlights, so
        // whitespace-only input never searches.
        if (searchTerm.isBlank()) {
            (binding ?: throw BindingNotInitializedException).searchCountText.text = ""
            return spannable
        }
        
        // The search term is matched literally, not as a regular expression
        val matches = Regex(Pattern.quote(searchTerm)).findAll(content).toList()
        
        (binding ?: throw BindingNotInitializedException).searchCountText.text = matches.size.toString()
        
        // Match ranges are inclusive, while span ends are exclusive, hence the +1: searching "bc"
        // in "abcabc" gives ranges 1..2 and 4..5, spans [1,3) and [4,6), and a count of "2";
        // matches do not overlap, so "aa" in "aaa" counts 1.
        matches.forEach { match ->
            spannable.setSpan(
                BackgroundColorSpan(Color.YELLOW),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        return spannable
    }
    
    /**
     * Reads the binding once, so every listener below captures this binding instance.
     */
    override fun setupListeners() {
        val loggerBinding = binding ?: throw BindingNotInitializedException
        loggerBinding.searchButton.setOnClickListener {
            loggerBinding.searchEditText.apply {
                visibility = View.VISIBLE
                // Posting defers focus and the keyboard request until after the visibility change
                // is processed; the !! throws if no input method service is available.
                post {
                    requestFocus()
                    requireContext().getSystemService(InputMethodManager::class.java)!!
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        
        loggerBinding.downloadButton.setOnClickListener {
            exportLauncher.launch("")
        }
        
        // The watcher receives both the binding and this fragment so it can react to search edits.
        loggerBinding.searchEditText.addTextChangedListener(
            AmountTextWatcher(loggerBinding, this)
        )
    }
    
    /**
     * Does nothing when SdkHolder has no instance, leaving repository and navigator unset; each
     * cast throws if the provider returns another type.
     */
    override fun injectDependencies() {
        SdkHolder.instance?.let { config ->
            val appComponent = config.parent
            repository = appComponent.paymentRepositoryProvider.get() as PaymentRepository2
            navigator = appComponent.componentScopeProvider.get() as ComponentScope
        }
    }
    
    /**
     * Collecting in the view lifecycle scope stops the collection when the view is destroyed, and
     * filterNotNull skips null log values.
     */
    override fun observeState() {
        val logFlow = getViewModel().logFlow.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollector2(
            fragment = this,
            flow = logFlow,
            continuation = null,
            fragment2 = this
        ))
    }
    
    /**
     * Inflated with no parent and without attaching, so the caller is responsible for placing the
     * root view.
     */
    override fun createBinding(): LoggerBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_logger, null, false)
        // The action bar is only checked for presence and is not kept in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.logger_action_bar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logger_action_bar)}")
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        
        return LoggerBinding(
            root = root,
            downloadButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.logger_download_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logger_download_btn)}"),
            scrollContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.loggerScrollContainer)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loggerScrollContainer)}"),
            searchButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.logger_search_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logger_search_btn)}"),
            searchCountText = ViewBindings.findChildViewById<SPayTextView>(view, R.id.logger_search_count_tv)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logger_search_count_tv)}"),
            searchEditText = ViewBindings.findChildViewById<SPayEditText>(view, R.id.logger_search_et)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logger_search_et)}"),
            loggerTextView = ViewBindings.findChildViewById<SPayTextView>(view, R.id.loggerTextView)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.loggerTextView)}")
        )
    }
}
