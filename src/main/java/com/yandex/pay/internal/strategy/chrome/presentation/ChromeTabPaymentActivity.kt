/*
 * Opens a payment URL either in a Custom Tab or through an ACTION_VIEW intent, then waits for the
 * outcome to come back as a deep link. The launch extras carry the environment, the target
 * package, the payment URL and a short URL, plus Parcelables that build a session-scoped view
 * model; if that model cannot be built, the activity returns Cancelled. While STARTED, two
 * coroutines run. One collects the model's states, which drive a loading screen. The other
 * collects its events, where OpenRedirectApp checks the URL and starts the redirect. onNewIntent
 * maps the returned query parameters to a YPayResult and hands it to returnResult, the single exit
 * that also stops further collection.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.icemobile.lenta.prod.R
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.Metadata
import com.yandex.pay.OrderId
import com.yandex.pay.PaySession
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayResult
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.databinding.YpayActivityChromeTabBinding
import com.yandex.pay.di.sdk.SdkComponentHolder
import com.yandex.pay.internal.strategy.chrome.analytics.events.WebStrategyEvent
import com.yandex.pay.presentation.activity.intentparser.ConfigDataIntentParser
import com.yandex.pay.presentation.activity.intentparser.SessionKeyIntentParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnApplyWindowInsetsListener itself so that onCreate can register the activity on the
 * root view for edge-to-edge padding.
 */
internal class ChromeTabPaymentActivity : AppCompatActivity(), OnApplyWindowInsetsListener {
    /**
     * Matches the EXTRA_ENV_KEY string against enum names; a missing or unknown value falls back
     * to DEV, which collectEvents then treats the same as SANDBOX.
     */
    private val environment by lazy {
        when (intent.getStringExtra(EXTRA_ENV_KEY)) {
            Environment.PROD.name -> Environment.PROD
            Environment.SANDBOX.name -> Environment.SANDBOX
            else -> Environment.DEV
        }
    }

    private val configDataIntentParser = ConfigDataIntentParser(this)
    private val sessionKeyIntentParser = SessionKeyIntentParser(this)

    /**
     * Built on first access from three Parcelable launch extras and the session they open. Any
     * Throwable during lookup, during the cast to PaySession or during creation yields null, so
     * every caller uses ?. and the screen must work without a model. ViewModelProvider ties the
     * model to viewModelStore, so after a configuration change it returns the existing model
     * instead of asking viewModelFactory again.
     */
    private val viewModel: ChromeTabActivityViewModel? by lazy {
        try {
            val factory =
                SdkComponentHolder.getInstance(this)
                    .providePaymentSessionProvider()
                    .get()

            // Each of these three extras is required; a missing one throws, and the catch below
            // turns that into a null view model.
            val paymentSessionKey = sessionKeyIntentParser.activity.intent
                .getParcelableExtra<PaymentSessionKey>("session_key_extra_key")
                ?: throw IllegalStateException("no data provided")
            val baseConfig = configDataIntentParser.activity.intent
                .getParcelableExtra<BaseConfig>("config_extra_key")
                ?: throw IllegalStateException("no data provided")
            val internalSessionDependencies = configDataIntentParser.activity.intent
                .getParcelableExtra<InternalSessionDependencies>("bolt_internal_dependencies_extra_key")
                ?: throw IllegalStateException("no data provided")

            val paySession = factory.getSessionInternal(paymentSessionKey, baseConfig, internalSessionDependencies)
                as PaySession
            val sessionComponent = paySession.sessionComponent

            // intent.extras is passed to the saved-state factory, and the lambda asks the session
            // component's factory for the model using the state it receives.
            val viewModelFactory = ViewModelSavedStateFactory<ChromeTabActivityViewModel>(
                this,
                intent.extras,
            ) { state ->
                sessionComponent.provideChromeTabActivityViewModelFactory().create(state)
            }
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras,
            )[ChromeTabActivityViewModel::class]
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Once true, collectStates shows the wait-for-result screen for every state, and collectEvents
     * ignores OpenRedirectApp. It is set by WaitRedirectApp and cleared by the open-browser button
     * and by returnResult.
     */
    private var waitResultMark = false
    /**
     * Set by returnResult so that both collectors drop emissions that arrive while the activity is
     * closing.
     */
    private var isFinished = false
    /**
     * Holds the delayed redirect-id layout update so that a later call can cancel it before it
     * fires.
     */
    private var redirectIdUiJob: Job? = null

    private lateinit var binding: YpayActivityChromeTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Restores the flag after recreation, so a recreated activity keeps the wait screen and
        // does not launch the redirect again.
        if (savedInstanceState != null) {
            waitResultMark = savedInstanceState.getBoolean(KEY_WAIT_RESULT_MARK_SAVED)
        }

        // returnResult calls finish(), but onCreate keeps running, so the binding is still
        // inflated; with a null model the collectors below return without collecting.
        if (viewModel == null) {
            returnResult(YPayResult.Cancelled)
        }

        binding = YpayActivityChromeTabBinding.inflate(layoutInflater)
        window.statusBarColor = getColor(R.color.ypay_surface_elevated_0)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Light status-bar icons are requested only when night mode is off; for example, a uiMode
        // with UI_MODE_NIGHT_YES gets light icons on the dark theme.
        val isCurrentThemeDark =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        windowInsetsController.isAppearanceLightStatusBars = !isCurrentThemeDark

        // Content is drawn under the system bars, and onApplyWindowInsets pads the root back
        // inside them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        val openBrowserButton = binding.openBrowserButton
        val closeButton = binding.ypayClose
        val ypayLoadingProgress = binding.ypayLoadingProgress
        val ypayLoadingTitle = binding.ypayLoadingTitle
        val ypayLoadingSubtitle = binding.ypayLoadingSubtitle
        val ypayLogo = binding.ypayLogo

        // Every view starts hidden, and only the two show methods below reveal them, so the screen
        // stays blank until a state calls for a layout.
        ypayLoadingProgress.isVisible = false
        closeButton.isVisible = false
        ypayLoadingTitle.isVisible = false
        ypayLoadingSubtitle.isVisible = false
        ypayLogo.isVisible = false
        openBrowserButton.isVisible = false

        setContentView(binding.root)

        closeButton.setOnClickListener {
            returnResult(YPayResult.Cancelled)
        }

        // Clears the wait flag first so that collectEvents handles the event. It then stops the
        // model's redirect-id job and emits OpenRedirectApp through the model's own event stream.
        openBrowserButton.setOnClickListener {
            waitResultMark = false
            viewModel?.let {
                it.redirectIdJob?.cancel()
                it._events.tryEmit(ChromeTabActivityEvent.OpenRedirectApp)
            }
        }

        val shortUrl = intent.getStringExtra(EXTRA_SHORT_URL)

        // Without a short URL the activity finishes here without calling returnResult and never
        // starts the collectors.
        if (shortUrl == null) {
            finish()
            return
        } else {
            viewModel?.paymentUrl = shortUrl
        }

        // repeatOnLifecycle cancels both collectors on stop and relaunches them on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    collectStates()
                }
                launch {
                    collectEvents()
                }
            }
        }
    }

    private suspend fun collectStates() {
        viewModel?.state?.collect { state ->
            if (isFinished) return@collect
            // The order of the branches matters, because a set waitResultMark overrides every
            // state. WaitRedirectApp only sets the flag and leaves the UI untouched, so the wait
            // screen appears on the next value collected, for example when the collectors restart
            // after the user returns.
            when {
                waitResultMark -> {
                    showWaitPaymentResultUi()
                }
                state is ChromeTabActivityState.WaitRedirectApp -> {
                    waitResultMark = true
                }
                state is ChromeTabActivityState.WaitPaymentResult -> {
                    showWaitPaymentResultUi()
                }
                state is ChromeTabActivityState.WaitRedirectId -> {
                    showRedirectIdPollingUi()
                }
                state is ChromeTabActivityState.ReturnResult -> {
                    returnResult(state.result)
                }
            }
        }
    }

    private suspend fun collectEvents() {
        viewModel?.events?.collect { event ->
            if (isFinished) return@collect
            when {
                // Only OpenRedirectApp is handled, and only while no redirect is pending; any
                // other event passes through with no effect.
                !waitResultMark && event is ChromeTabActivityEvent.OpenRedirectApp -> {
                    val packageName = intent.getStringExtra(EXTRA_BROWSER_PACKAGE_NAME)
                    // The URL launched comes from EXTRA_PAYMENT_URL, not from the short URL handed
                    // to the model.
                    val url = intent.getStringExtra(EXTRA_PAYMENT_URL)

                    // Payment link that is opened in a Custom Tab
                    if (url != null) {
                        // PROD uses the production applink host, while SANDBOX, DEV and TEST all
                        // use the sandbox host.
                        val root = when (
                            when (environment) {
                                Environment.PROD -> YPayApiEnvironment.PROD
                                Environment.SANDBOX, Environment.DEV, Environment.TEST -> YPayApiEnvironment.SANDBOX
                            }
                        ) {
                            YPayApiEnvironment.PROD -> "applink.pay.yandex.ru"
                            YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.yandex.ru"
                        }
                        val patternURL = "https://mobsdk.%s/payment"
                            .format(root)
                        val userURL = Uri.parse(url)
                        val uriCleanPart =
                            userURL.scheme.plus("://").plus(userURL.host)
                                .plus(userURL.path)
                        if (uriCleanPart == patternURL &&
                            userURL.getQueryParameter("link") != null &&
                            userURL.getQueryParameter("sessionId") != null &&
                            userURL.getQueryParameter("clientId") != null &&
                            userURL.getQueryParameter("merchantId") != null &&
                            userURL.getQueryParameter("contractVersion") != null
                        ) {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()

                            customTabsIntent.intent.putExtra(
                                Intent.EXTRA_REFERRER,
                                Uri.parse("android-app://" + this@ChromeTabPaymentActivity.packageName),
                            )
                            // Restricts the tab to the package from EXTRA_BROWSER_PACKAGE_NAME; a
                            // null name leaves the intent without a package restriction.
                            customTabsIntent.intent.setPackage(packageName)
                            // The state becomes WaitRedirectApp before launching, so collectStates
                            // sets waitResultMark and repeat OpenRedirectApp events are ignored
                            // until the user taps the button.
                            viewModel?.let {
                                it.metrica?.send(WebStrategyEvent.OpenChromeTab)
                                it._state.value = ChromeTabActivityState.WaitRedirectApp
                            }

                            customTabsIntent.intent.data = Uri.parse(url)
                            ContextCompat.startActivity(
                                this@ChromeTabPaymentActivity,
                                customTabsIntent.intent,
                                customTabsIntent.startAnimationBundle,
                            )
                            // Returning here skips the account-manager check, so each event
                            // launches at most one activity.
                            return@collect
                        }
                    }

                    // Payment link that is opened in the account manager app
                    if (url != null) {
                        // The second accepted form is the am. host with path /open-payment
                        // carrying both pay_url and pay_session_id. A URL matching neither form is
                        // dropped silently, and the state stays unchanged.
                        val root = when (
                            when (environment) {
                                Environment.PROD -> YPayApiEnvironment.PROD
                                Environment.SANDBOX, Environment.DEV, Environment.TEST -> YPayApiEnvironment.SANDBOX
                            }
                        ) {
                            YPayApiEnvironment.PROD -> "applink.pay.yandex.ru"
                            YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.yandex.ru"
                        }
                        val pattern = "https://am.%s/open-payment".format(root)
                        val userURL = Uri.parse(url)

                        val uri = userURL.scheme.plus("://")
                            .plus(userURL.host).plus(userURL.path)
                        if (
                            uri == pattern &&
                            userURL.getQueryParameter("pay_url") != null &&
                            userURL.getQueryParameter("pay_session_id") != null
                        ) {
                            // Sent as a plain ACTION_VIEW with CATEGORY_DEFAULT instead of a
                            // Custom Tab, with the same package restriction and referrer.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url),
                            )

                            intent.putExtra(
                                Intent.EXTRA_REFERRER,
                                Uri.parse("android-app://" + this@ChromeTabPaymentActivity.packageName),
                            )
                            intent.setPackage(packageName)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            viewModel?.let {
                                it.metrica?.send(WebStrategyEvent.OpenAccountManager)
                                it._state.value = ChromeTabActivityState.WaitRedirectApp
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun showWaitPaymentResultUi() {
        // Cancels any pending redirect-id layout so that it cannot overwrite this screen up to a
        // second later.
        redirectIdUiJob?.cancel()
        with(binding) {
            ypayLoadingProgress.isVisible = true
            ypayClose.isVisible = true
            ypayLogo.isVisible = true
            ypayLoadingTitle.isVisible = true
            ypayLoadingTitle.text = getString(R.string.ypay_polling_order_status_title)
            ypayLoadingSubtitle.isVisible = true
            ypayLoadingSubtitle.text = getString(R.string.ypay_polling_order_status_subtitle)
            openBrowserButton.isVisible = true
            // copy keeps the button's other state fields; this layout shows the progress
            // indicator, and the redirect-id layout does not.
            openBrowserButton.state = openBrowserButton.state.copy(
                text = getString(R.string.ypay_polling_order_status_button),
                showProgress = true,
            )
        }
    }

    /**
     * The update runs in lifecycleScope, so the layout appears after 1000 ms unless the activity
     * is destroyed or the wait UI is shown first.
     */
    private fun showRedirectIdPollingUi() {
        // Each call restarts the timer, so a quick run of WaitRedirectId states delays the layout
        // until 1000 ms after the last call.
        redirectIdUiJob?.cancel()
        with(binding) {
            redirectIdUiJob = lifecycleScope.launch {
                delay(1000)
                ypayLoadingProgress.isVisible = true
                ypayClose.isVisible = true
                ypayLogo.isVisible = true
                ypayLoadingTitle.isVisible = true
                ypayLoadingTitle.text = getString(R.string.ypay_polling_redirect_id_title)
                ypayLoadingSubtitle.isVisible = true
                ypayLoadingSubtitle.text = getString(R.string.ypay_polling_redirect_id_subtitle)
                openBrowserButton.isVisible = true
                openBrowserButton.state = openBrowserButton.state.copy(
                    text = getString(R.string.ypay_polling_redirect_id_button),
                    showProgress = false,
                )
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Обработка отступов для системных баров (status bar и navigation bar)
        val systemBarsInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars(),
        )
        // Устанавливаем отступы для корневого layout
        v.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom,
        )
        // Returning CONSUMED keeps the insets from reaching child views, because the root padding
        // already accounts for them.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onDestroy() {
        // clear also runs in onStop, so it can be called twice when the activity stops and is then
        // destroyed.
        viewModel?.clear()
        super.onDestroy()
    }

    /**
     * Receives the deep link sent back to this running instance. setIntent is not called, so the
     * intent read elsewhere still holds the launch extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        viewModel?.metrica?.send(WebStrategyEvent.ReturnFromWeb(true))
        val url = intent.data
        if (url != null) {
            val metadataEncoded: String? = url.getQueryParameter("metadata")
            val metadata = metadataEncoded?.let(::Metadata)
            // result maps to an outcome: success becomes Success, cancel and abort become
            // Cancelled, failure and error become a transaction-error Failure, and a missing or
            // unknown value becomes Failure("incorrect payment url"). Metadata is attached
            // whenever the URL carries it.
            when (val result = url.getQueryParameter("result")) {
                "success" -> {
                    val orderIdEncoded =
                        url.getQueryParameter("orderId")

                    val orderId = orderIdEncoded?.let(::OrderId)

                    // A success without an orderId becomes a Failure that still carries the
                    // metadata, for example ?result=success&metadata=m.
                    val paymentResult = orderId?.let {
                        YPayResult.Success(it, metadata)
                    } ?: YPayResult.Failure("failed to parse order ID", metadata)

                    returnResult(paymentResult)
                }
                "cancel" -> {
                    returnResult(YPayResult.Cancelled)
                }
                "abort" -> {
                    returnResult(YPayResult.Cancelled)
                }
                "failure", "error" -> {
                    returnResult(YPayResult.Failure("transaction error", metadata))
                }
                else -> {
                    returnResult(YPayResult.Failure("incorrect payment url", metadata))
                }
            }
        } else {
            // A returned intent with no data counts as a cancellation.
            returnResult(YPayResult.Cancelled)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the wait flag so that onCreate can restore it after recreation.
        outState.putBoolean(KEY_WAIT_RESULT_MARK_SAVED, waitResultMark)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop, which calls clear on the same model.
        viewModel?.onActivityStarted()
    }

    override fun onStop() {
        viewModel?.clear()
        super.onStop()
    }

    /**
     * Every outcome leaves through here. The Parcelable goes into a fresh Intent under
     * KEY_PAYMENT_RESULT, with RESULT_FIRST_USER as the result code.
     */
    private fun returnResult(result: Parcelable) {
        setResult(
            RESULT_FIRST_USER,
            Intent().apply {
                putExtra(KEY_PAYMENT_RESULT, result)
            },
        )
        waitResultMark = false
        finish()
        // Set after finish() because the collectors may still receive values while the activity
        // closes; the isFinished checks make them skip those values.
        isFinished = true
    }

    companion object {
        private const val KEY_PAYMENT_RESULT = "result_key"
        private const val KEY_WAIT_RESULT_MARK_SAVED = "wait_result_mark"

        /**
         * Keys for the extras that the launcher must supply when starting this activity.
         */
        internal const val EXTRA_ENV_KEY = "env_key"
        internal const val EXTRA_BROWSER_PACKAGE_NAME = "browser_package_name"
        internal const val EXTRA_PAYMENT_URL = "payment_url"
        internal const val EXTRA_SHORT_URL = "short_url"
    }
}
