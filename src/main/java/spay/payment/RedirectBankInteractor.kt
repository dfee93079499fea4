/*
 * Finds an installed app that can open a bank link, builds an android-app redirect URI carrying
 * the merchant order id, and handles redirect-screen events. buildRedirectData needs a Context to
 * query the package manager. handleEvent reads the current RedirectBankViewState from navigator2
 * and passes unhandled events to the base class.
 */
package spay.payment

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class RedirectBankInteractor(
    screen: AppScope?,
    config: AppConfig,
    binding: BindingEndpoint,
    private val navigator2: ViewStateStore<RedirectBankViewState>,
    private val router: ConfigHolder
) : BaseStateViewModel(screen, config, binding) {

    private val lazyPackageResolver = lazy(BankAppTitleProvider(this))

    /**
     * Returns null when no activity resolves the test link or none of them reports a package name;
     * otherwise it pairs the chosen package with its redirect URI.
     */
    fun buildRedirectData(context: Context): BankAppLink? {
        val testIntentLink = Uri.parse(TextUtils2.transform(""))
        val urls = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, testIntentLink), 0
        ).takeIf { it.isNotEmpty() } ?: return null

        // Prefer the bank app for the current environment, else the first app handling the link
        val packageNames = urls.mapNotNull { it.activityInfo?.packageName }
        val preferredPackage = packageNames
            .firstOrNull {
                // The expected package is picked on each call from
                // AuthEventListener.getEnvironment(), and "PROD" is the only separate branch.
                it == when (AuthEventListener.getEnvironment()) {
                    "PROD" -> TextUtils2.transform("")
                    else -> TextUtils2.transform("")
                }
            }
            ?: packageNames.firstOrNull()

        // Merchant data is needed only once a package has been found; if it is null at that point,
        // the call throws rather than returning null.
        return preferredPackage?.let { packageName ->
            val redirectUri =
                Uri.Builder().scheme("android-app").authority(packageName)
                    .path(TextUtils2.transform("")).appendQueryParameter(
                        "bankInvoiceId",
                        (config.merchantData
                            ?: throw MerchantDataNullException.exception).orderId
                    )
                    .appendQueryParameter(
                        "operationType", ""
                    ).build()

            // The package name is returned beside the URI so the caller knows which app it
            // targets.
            BankAppLink(redirectUri, packageName)
        }
    }

    /**
     * Only the two redirect events are handled here; any other event goes to the base class.
     */
    override fun handleEvent(event: HelperEvent) {
        // On appearance, a message is passed only when the state's outcome is a BnplMessageResult;
        // otherwise null is passed.
        when (event) {
            is OnRedirectViewAppearedEvent -> showError(
                AnalyticsEvent.LC_STATUS_REDIRECT_VIEW_APPEARED,
                (navigator2.getState().outcome as?
                        BnplMessageResult)?.message
            )
            is OnRedirectBtnClickedEvent -> {
                // The click flag is sent as text, for example "was actually redirect: false",
                // before CloseAction is sent.
                showError(
                    AnalyticsEvent.TOUCH_REDIRECT_BANK_BUTTON,
                    event.wasRedirect.let { "was actually redirect: $it" })
                this.navigator.handleEffect(CloseAction)
            }
            else -> super.handleEvent(event)
        }
    }
}
