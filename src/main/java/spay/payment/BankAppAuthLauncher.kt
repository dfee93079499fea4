/*
 * Checks whether an installed app can open the bank auth URI configured for the current
 * environment, then starts the bank app with sign-in parameters copied from the session deeplink.
 * It suspends until the redirect activity receives a new intent carrying the result. authParams
 * keeps the state and nonce that were sent, so the returned state can be compared with them.
 * authFlagHolder is false while the bank app is open and is set back to true once a result is
 * handled.
 */
package spay.payment

import android.content.Intent
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.core.util.Consumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import spay.sdk.R
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData

class BankAppAuthLauncher(
    private val componentScope: ComponentScope,
    private val appScope: AppScope,
    private val authFlagHolder: AuthFlagHolder,
    private val flagStore: Analytics2,
    private val bindingEndpoint: BindingEndpoint,
    private val configHolder: ConfigHolder,
    private val authParams: AuthParams
): RedirectHandler {
    /**
     * Returns true when some activity resolves the URI, and tracks a found or not-found event in
     * either case.
     */
    override suspend fun awaitRedirect(activity: RedirectActivity): Boolean {

        // Picks the first schema whose normalized stand equals getEnvironment(); a null config or
        // no match leaves schema null.
        val schema = configHolder.loadConfig()
            ?.schemas
            ?.firstOrNull { schema ->
                schema
                    ?.stand
                    ?.normalize() == getEnvironment()
            }
        val uriString = schema?.bankAppAuthUri?.normalize()
        // resolveActivity yields null when no installed app handles ACTION_VIEW for this URI.
        val intent = Intent(Intent.ACTION_VIEW, (uriString ?: "".normalize()).toUri()).resolveActivity(activity.packageManager)
        val noBankApp = intent == null

        appScope.track(AnalyticsEvent(if (noBankApp) BankAppEvent.LC_NO_BANK_APP_FOUND else BankAppEvent.LC_BANK_APP_FOUND, 2, 12))
        return !noBankApp
    }

    /**
     * Suspends until an intent with a result arrives; a listener registered on the activity
     * delivers it.
     */
    override suspend fun onRedirectResult(activity: RedirectActivity, loginType: Int): BankAuthResult = suspendCancellableCoroutine { cont ->

        val sessionUri = "https://${componentScope.sessionResponse?.deeplink ?: throw EmptySessionIdException.EMPTY}".toUri()

        // A missing query parameter becomes the literal "-1" rather than null, so the outgoing URI
        // always carries all seven keys.
        val clientId = sessionUri.getQueryParameter("client_id") ?: "-1"

        val scope = sessionUri.getQueryParameter("scope") ?: "-1"
        val state = sessionUri.getQueryParameter("state") ?: "-1"
        val nonce = sessionUri.getQueryParameter("nonce") ?: "-1"
        val codeChallenge = sessionUri.getQueryParameter("code_challenge") ?: "-1"
        val codeChallengeMethod = sessionUri.getQueryParameter("code_challenge_method") ?: "-1"
        val redirectUri = sessionUri.getQueryParameter("redirect_uri") ?: "-1"

        val builder = "".normalize().toUri().buildUpon()
        builder.appendQueryParameter("code_challenge", codeChallenge)
        builder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
        builder.appendQueryParameter("client_id", clientId)
        builder.appendQueryParameter("scope", scope)
        builder.appendQueryParameter("state", state)
        builder.appendQueryParameter("nonce", nonce)
        builder.appendQueryParameter("redirect_uri", redirectUri)

        // Adds the app package from merchant data; throws MerchantDataNullException when merchant
        // data is null.
        val reloadedUri = builder.build().buildUpon()
            .appendQueryParameter("package", (componentScope.merchantData ?: throw MerchantDataNullException).appPackage)
            .build()

        // When sequence is 6, no bank app is started: SessionRefreshEffect goes to
        // bindingEndpoint, and the result is expected as the FAKE_BANK_AUTH_INTENT_KEY extra.
        when (sequence) {
            6 -> {
                bindingEndpoint.handleEffect(SessionRefreshEffect)
            } else -> {
                // State and nonce are read back from the built URI, so they equal what the bank
                // app receives; sequences 5 and 4 check the returned state against this value.
                authParams.state = reloadedUri.getQueryParameter("state")
                authParams.nonce = reloadedUri.getQueryParameter("nonce")
                val withAuthTypeQuery = reloadedUri.buildUpon()
                    .appendQueryParameter("auth_type", "")
                    .build()

                activity.startActivity(Intent(Intent.ACTION_VIEW, withAuthTypeQuery))
                authFlagHolder.value = false
                // A loginType of 2 is tracked as AuthEvent and any other value as SdkAuthEvent;
                // the result events below use the same split.
                if (loginType == 2) {
                    appScope.track(AnalyticsEvent(AuthEvent.LC_BANK_APP_AUTH, 5, 12))
                } else {
                    appScope.track(AnalyticsEvent(SdkAuthEvent.LC_BANK_APP_SDK_AUTH, 3, 12))
                }
            }
        }

        lateinit var onNewIntentListener: Consumer<Intent>

        onNewIntentListener = Consumer<Intent> { intent ->

            val authResult = if (loginType == 0) throw NullPointerException() else
                if (intent.extras?.containsKey("FAKE_BANK_AUTH_INTENT_KEY") == true || intent.data != null) {
                    when (sequence) {
                        6 -> {
                            val fakeResult = intent.getParcelableExtra<Parcelable>("FAKE_BANK_AUTH_INTENT_KEY") as? FakeBankAuthData
                            if (fakeResult != null) {
                                SidAuthResultModel(
                                    isSuccess = true,
                                    state = fakeResult.state,
                                    nonce = fakeResult.nonce,
                                    authCode = fakeResult.authCode
                                )
                            } else SidAuthResultModel(isSuccess = false)
                        }
                        5, 4 -> {
                            val parsed = authParams.parse(intent)
                            // Success needs a non-null returned state equal to the stored one:
                            // stored "abc" with returned "abc" succeeds, while a returned null
                            // fails even if the stored state is also null.
                            val stateMatches = parsed.state != null && parsed.state == authParams.state
                            SidAuthResultModel(isSuccess = stateMatches, state = parsed.state, nonce = parsed.nonce, authCode = parsed.authCode)
                        }
                        else -> authParams.parse(intent)
                    }
                } else {
                    return@Consumer
                }

            val data: BankAuthResult
            with(activity.baseContext) {
                // A null isSuccess counts as failure.
                if (authResult.isSuccess == true) {
                    if (loginType == 2) {
                        appScope.track(AnalyticsEvent(AuthEvent.LC_BANK_APP_AUTH_GOOD, 5, 12))
                    } else {
                        appScope.track(AnalyticsEvent(SdkAuthEvent.LC_BANK_APP_SDK_AUTH_GOOD, 3, 12))
                    }
                    data = BankAuthResult(authData = authResult, authSuccess = true)
                } else {
                    if (loginType == 2) {
                        appScope.track(AnalyticsEvent(AuthEvent.LC_BANK_APP_AUTH_FAIL, 5, 12))
                    } else {
                        appScope.track(AnalyticsEvent(SdkAuthEvent.LC_BANK_APP_SDK_AUTH_FAIL, 3, 12))
                    }
                    // A failed result carries the localized spay_exception_bank_auth_failed
                    // message and no auth data.
                    data = BankAuthResult(authSuccess = false, error = getString(R.string.spay_exception_bank_auth_failed))
                }
                // Only the outcome is logged; state, nonce and auth code stay out of the log
                "isSuccess=${authResult.isSuccess}".log(level = 2, tag = "AUTH RESULT BANK APP")
                // A cast to BiometricToggleStore throws ClassCastException if flagStore is another
                // type; success sets biometricFlag, and failure calls resetFlags(1).
                with(flagStore as BiometricToggleStore) {
                    if (data.authSuccess) biometricFlag = true
                    else resetFlags(1)
                }

                authFlagHolder.value = true
            }
            // The isActive check stops an intent that arrives after cancellation from resuming the
            // continuation.
            if (cont.isActive) cont.resume(data, null)
            cont.cancel()
        }

        activity.addOnNewIntentListener(onNewIntentListener)

        // The same callback, built from the activity and the listener, is registered for both
        // cancellation and completion of the enclosing Job.
        val removeListenerCallback = RemoveIntentListenerOnError(activity, onNewIntentListener)

        cont.invokeOnCancellation(removeListenerCallback)

        cont.context[Job]?.invokeOnCompletion(removeListenerCallback)
    }
}
