/*
 * Hosts a Compose web view for a URL taken from the fragment arguments and, for brands set to sync
 * the passport web session, copies that web login into the app's own session. onCreateView starts
 * a passport login and wires DefaultWebView callbacks for the captured device id, the detected
 * auth-code verify request and page loads into this fragment. All of them lead to
 * syncPassportWebSessionIfNeeded, which reads the session token and userId cookies and, on an io
 * coroutine under a mutex, applies them with applyObiWebSessionMutation. The back key walks the
 * web history first and finishes the activity once there is none. Per-view state is cleared in
 * onDestroyView, so a recreated view starts a fresh login.
 */
package ru.talrolor.ui.webView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.auth.tokens.PassportLogin
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.application.type.brand.WebViewBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultWebViewFragment : Fragment() {

    @Inject
    lateinit var dispatchers: AppDispatchers

    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider

    /**
     * Read from the provider on every access rather than cached, so each check sees the provider's
     * current brand config.
     */
    private val webViewBrandConfig: WebViewBrandConfig
        get() = brandConfigProvider.webView()

    @Inject
    lateinit var sessionTokenDataSource: SessionTokenDataSource

    @Inject
    lateinit var netClientConfig: NetClientConfig

    @Inject
    lateinit var preferencesApi: PreferencesApi

    @Inject
    lateinit var notificationsUnreadContextResetCallback: NotificationsUnreadContextResetCallback

    @Inject
    lateinit var pushTokenRepository: PushTokenRepositoryImpl

    @Inject
    lateinit var passportSession: PassportSession

    /**
     * Set through the onWebViewCreated callback; only read here for its current URL and back
     * history, and dropped with the view.
     */
    private var webView: WebView? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Last accepted normalized device id from the page; sync cannot run until it is set.
     */
    private var passportWebDeviceId: String? = null
    /**
     * Non-null only while a login started in onCreateView is live; sync stops without it.
     */
    private var passportLogin: PassportLogin? = null
    /**
     * Volatile because the cleanup lambda passed from the io coroutine also resets it, besides the
     * main-thread callbacks.
     */
    @Volatile
    private var passportAuthCodeVerifyRequestSeen = false
    @Volatile
    private var passportAuthUserIdWaitAttempts = 0
    /**
     * Holds the single pending userId retry, so at most one delayed retry is queued at a time.
     */
    private var passportAuthUserIdRetryJob: Job? = null
    /**
     * Serialises session applies, so two launches with the same cookies cannot both pass the
     * "already applied" check and mutate twice.
     */
    private val passportWebSessionSyncMutex = Mutex()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, which reads the injected brand config and passport
        // session.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // With no URL argument the store page is opened.
        val url = arguments?.getString(ARGUMENTS) ?: "https://store.example"
        val brand = webViewBrandConfig
        // A login is started once per view creation, and only for syncing brands.
        passportLogin = if (brand.syncsPassportWebSession) {
            passportSession.issuer.startLogin()
        } else {
            null
        }

        setContent {
            // Null when sync is off or no hosts are listed, so the web view gets no passport
            // trust.
            val passportWebTrust =
                if (brand.syncsPassportWebSession && brand.passportWebHosts.isNotEmpty()) {
                    PassportWebTrust(brand.passportWebHosts, brand.passportApiHost)
                } else {
                    null
                }
            // Each callback is wrapped in remember keyed on the fragment, so recomposition hands
            // DefaultWebView the same lambda instances.
            DefaultWebView(
                url = url,
                trust = passportWebTrust,
                onWebViewCreated = remember(this@DefaultWebViewFragment) {
                    { wv: WebView -> webView = wv }
                },
                onDeviceIdCaptured = remember(this@DefaultWebViewFragment) {
                    this@DefaultWebViewFragment::onPassportWebDeviceIdCaptured
                },
                onAuthCodeVerifyRequestDetected = remember(this@DefaultWebViewFragment) {
                    this@DefaultWebViewFragment::onPassportAuthCodeVerifyRequestDetected
                },
                onPageLoaded = remember(this@DefaultWebViewFragment) {
                    this@DefaultWebViewFragment::syncPassportWebSessionIfNeeded
                },
            )
        }
    }

    /**
     * Resets the sync state so a later view of this fragment needs a new verify request, device id
     * and login before syncing again.
     */
    override fun onDestroyView() {
        backPressedCallback?.remove()
        backPressedCallback = null
        webView = null
        passportLogin = null
        passportAuthCodeVerifyRequestSeen = false
        passportAuthUserIdWaitAttempts = 0
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        registerCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerCallback()
    }

    private fun registerCallback() {
        // Called from both onViewCreated and onResume, so the previous callback is removed first
        // to keep a single one registered.
        backPressedCallback?.remove()
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With web history the back press goes back a page; otherwise the callback
                // disables itself and finishes the host activity.
                webView?.takeIf { it.canGoBack() }?.let {
                    it.goBack()
                } ?: run {
                    isEnabled = false
                    requireActivity().finish()
                }
            }
        }

        backPressedCallback?.let {
            // Registered against the view lifecycle, so the dispatcher drops it when the view is
            // destroyed.
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, it)
        }
    }

    /**
     * Ignores ids that fail normalization and repeats of the current one; a new id retries sync
     * with the page's current URL.
     */
    private fun onPassportWebDeviceIdCaptured(deviceId: String) {
        if (!webViewBrandConfig.syncsPassportWebSession) return
        val normalized = deviceId.toPassportWebDeviceIdOrNull() ?: return
        if (passportWebDeviceId == normalized) return
        passportWebDeviceId = normalized
        syncPassportWebSessionIfNeeded(webView?.url)
    }

    private fun onPassportAuthCodeVerifyRequestDetected() {
        val brand = webViewBrandConfig
        if (!brand.syncsPassportWebSession) return
        if (passportLogin == null) return
        // Opens the gate that syncPassportWebSessionIfNeeded checks, and gives the userId wait a
        // fresh attempt budget.
        passportAuthCodeVerifyRequestSeen = true
        passportAuthUserIdWaitAttempts = 0
        // Sync is attempted after a short delay
        viewLifecycleOwner.lifecycleScope.launch {
            // The sync then runs with whatever URL the web view shows 500 ms later.
            delay(500)
            syncPassportWebSessionIfNeeded(webView?.url)
        }
    }

    /**
     * Returns early unless every input is ready: sync enabled, a verify request seen, a trusted
     * page URL, a device id, a live login and a session token cookie.
     */
    private fun syncPassportWebSessionIfNeeded(webUrl: String?) {
        val brand = webViewBrandConfig
        if (!brand.syncsPassportWebSession) return
        if (!passportAuthCodeVerifyRequestSeen) return
        val passportTrust =
            if (brand.syncsPassportWebSession && brand.passportWebHosts.isNotEmpty()) {
                PassportWebTrust(brand.passportWebHosts, brand.passportApiHost)
            } else {
                null
            } ?: return
        // The URL must parse and its host must pass the passport trust check; otherwise no cookies
        // are read.
        val normalizedUrl = webUrl?.takeIf { url ->
            url.toJavaUriOrNull()?.isTrustedPassportWebHost(passportTrust) == true
        } ?: return
        val deviceId = passportWebDeviceId ?: return
        val login = passportLogin ?: return
        val cookies = CookieManager.getInstance()
        val cookieString = cookies.getCookie(normalizedUrl)
        // The userId may instead be set on the API host, so that host's cookies are read too when
        // it is configured.
        val apiHostCookie = brand.passportApiHost?.let { apiHost ->
            cookies.getCookie("https://$apiHost")
        }
        // A missing session token cookie ends this attempt without scheduling a retry.
        val utkSessionToken = cookieString.getSingleCookieValue("Utk_SessionToken") ?: return
        val userIdFromPage = cookieString.getSingleCookieValue("userId")?.trim()?.toLongOrNull()
        val userIdFromApiHost = apiHostCookie.getSingleCookieValue("userId")?.trim()?.toLongOrNull()
        // A userId is accepted only above 10 from either source: page "7" with no API-host cookie
        // retries, while page "12345" proceeds.
        if (
            (userIdFromPage == null || userIdFromPage <= 10L) &&
            (userIdFromApiHost == null || userIdFromApiHost <= 10L)
        ) {
            // No valid userId cookie yet: retry a limited number of times
            if (passportAuthUserIdRetryJob?.isActive == true) return
            // Attempts 1 to 9 each schedule a retry 500 ms later; the 10th miss clears the gate,
            // and later page loads do nothing until a new verify request arrives.
            passportAuthUserIdWaitAttempts++
            if (passportAuthUserIdWaitAttempts < 10) {
                passportAuthUserIdRetryJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    // Cleared before the call because the running job still reports isActive,
                    // which would otherwise make the retry return at the active-job check.
                    passportAuthUserIdRetryJob = null
                    syncPassportWebSessionIfNeeded(webView?.url)
                }
                return
            }
            passportAuthCodeVerifyRequestSeen = false
            passportAuthUserIdWaitAttempts = 0
            return
        }
        viewLifecycleOwner.lifecycleScope.launch(dispatchers.io) {
            passportWebSessionSyncMutex.withLock {
                // Compares the app's current token, authorization flag and device id with the web
                // values; when all three already match nothing is applied.
                val hadSessionToken =
                    sessionTokenDataSource.tokensFlow.value?.sessionToken == utkSessionToken
                val hadAuthorization = preferencesApi.getIsAuthorized()
                val hadDeviceId = netClientConfig.deviceId == deviceId
                if (hadSessionToken && hadAuthorization && hadDeviceId) {
                    return@withLock
                }
                // Previous session data is cleared only when the token differs, and the unread
                // notifications reset only when the app was not yet authorized; cleanupFlow clears
                // the gate and forces a push token save tagged WEB_VIEW.
                applyObiWebSessionMutation(
                    clearPrevious = !hadSessionToken,
                    resetNotificationsUnread = !hadAuthorization,
                    resetNotificationsUnreadContext = notificationsUnreadContextResetCallback::reset,
                    updateNetClientConfig = {
                        netClientConfig.deviceId = deviceId
                        preferencesApi.deviceId = deviceId
                    },
                    saveTokens = {
                        login.saveTokens(sessionToken = utkSessionToken)
                    },
                    cleanupFlow = {
                        passportAuthCodeVerifyRequestSeen = false
                        passportAuthUserIdWaitAttempts = 0
                        pushTokenRepository.save(
                            trigger = PushTokenOperationTrigger.WEB_VIEW,
                            force = true,
                        )
                    },
                )
            }
        }
    }

    private companion object {
        /**
         * Argument key under which callers pass the URL to open.
         */
        private const val ARGUMENTS = "ARGUMENTS"
    }

}
