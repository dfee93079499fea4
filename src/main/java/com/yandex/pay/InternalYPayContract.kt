/*
 * Implements an activity result contract that turns payment parameters into a start intent and
 * maps the returned activity result back to a payment result. createIntent stores the parameters
 * in the shared holder, then walks the redirection config's host apps in order and picks the first
 * installed, enabled host whose signing fingerprints and version qualify. If no host qualifies, it
 * tries a browser custom tab, and otherwise an error strategy. parseResult decodes the result, may
 * upgrade a returned personalization token, reports the outcome and clears the holder, so it
 * relies on createIntent having run first on the same instance.
 */
package com.yandex.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.core.models.ShortPersonalizationToken
import com.yandex.pay.core.utils.ext.getApplicationInfoCompat
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl`
import com.yandex.pay.domain.usecases.UpgradeAndSavePersonalizationTokenUseCase
import com.yandex.pay.internal.strategy.PaymentStrategyResolver
import com.yandex.pay.internal.strategy.accountmanager.AccountManagerStrategy
import com.yandex.pay.internal.strategy.accountmanager.AccountManagerStrategyProvider
import com.yandex.pay.internal.strategy.accountmanager.utils.AmHostInfo
import com.yandex.pay.internal.strategy.chrome.ChromeTabStrategy
import com.yandex.pay.internal.strategy.chrome.ChromeTabStrategyProvider
import com.yandex.pay.internal.strategy.error.ErrorResultStrategy
import com.yandex.pay.internal.strategy.utils.StrategyUtils
import com.yandex.pay.internal.strategy.yandex.NativeStrategy
import com.yandex.pay.internal.strategy.yandex.NativeStrategyProvider
import com.yandex.pay.internal.strategy.yandex.utils.PayHostInfo
import com.yandex.pay.metrica.RedirectionResultEvent
import org.json.JSONObject
import userx.ContractStrategy

/**
 * The holder is the state shared by createIntent and parseResult; every reporter lookup goes
 * through its params, so reporting works only while params are set.
 */
internal class InternalYPayContract(
    private val holder: Lazy<YPayContractInfoHolder>,
) : ActivityResultContract<YPayContractParams, YPayResult>() {

    /**
     * Created on each createIntent call from the session's use case factory; parseResult uses it
     * to upgrade a returned user token, and while it is null the token is ignored.
     */
    private var personalizationTokenUseCase: UpgradeAndSavePersonalizationTokenUseCase? = null

    override fun createIntent(
        context: Context,
        input: YPayContractParams,
    ): Intent {
        // Must come first: the reporter lookup and the use case creation below both read the
        // session from these stored params.
        holder.value.params = input

        input.paymentData.paymentUrl.let { url ->
            getEventsReporter()?.reportOrderToken(url)
        }

        val paymentSession = holder.value.params?.paymentSession

        // Only a session implementing RedirectionConfigProvider can supply a config; a null config
        // skips all host-app redirects and leaves only the browser tab or error path.
        val redirectionConfig = (paymentSession as? RedirectionConfigProvider)?.tryGetRedirectionConfig()
        // A missing config is reported as a logic error but does not stop intent creation.
        if (redirectionConfig == null) {
            getEventsReporter()?.metrica?.let { metrica ->
                val error = RtmError.Logic("Logic", "RedirectionConfigLoadFailure")
                JSONObject().put("timestamp", System.currentTimeMillis())
                metrica.sendError(error)
            }
        }

        // The casts assume the session is a PaySession whose component has this exact type; any
        // other type throws here, before the guarded getStartIntent call further down.
        personalizationTokenUseCase = holder.value.params
            ?.let { params ->
                ((params.paymentSession as PaySession).sessionComponent as `DaggerSdkComponent$SessionComponentImpl`)
                    .useCaseFactoryProvider.get()
            }
            ?.create(context.applicationContext)

        val resolver = PaymentStrategyResolver(context, redirectionConfig)
        // The labelled run lets the host loop return the first usable strategy directly, skipping
        // the browser fallback.
        val contractStrategy: ContractStrategy = run resolve@{
            if (redirectionConfig != null) {
                // Lazy, so each provider is built only if a host of its kind appears, and at most
                // once across the loop.
                val nativeStrategyProvider by lazy { NativeStrategyProvider(resolver.context, redirectionConfig.features) }
                val accountManagerStrategyProvider by lazy { AccountManagerStrategyProvider(resolver.context) }

                // Hosts are tried in list order; the list index is stored in the host info of the
                // strategy that wins.
                redirectionConfig.hostApps.forEachIndexed { index, hostApp ->
                    val packageName = hostApp.packageName
                    val fingerprints = hostApp.fingerprints
                    // 0: Yandex Pay host app, 1: account manager host, 2: skipped here
                    val strategy: ContractStrategy? = when (hostApp.redirectionStrategy.ordinal) {
                        0 -> {
                            val provider = nativeStrategyProvider
                            val requiredFeatureFlags = provider.requiredFeatureFlags
                            // Any exception during the lookup is swallowed and counts as no usable
                            // host, so the loop moves on.
                            val payHostInfo: PayHostInfo? = try {
                                run findHost@{
                                    // Only the first installed pay host with a matching package
                                    // name is examined.
                                    val resolveInfo = provider.installedPayHosts.firstOrNull {
                                        TextUtils.equals(packageName, it.activityInfo.applicationInfo.packageName)
                                    } ?: return@findHost null
                                    val applicationInfo = resolveInfo.activityInfo.applicationInfo
                                    if (!applicationInfo.enabled) return@findHost null
                                    val metaData = applicationInfo.metaData
                                    if (metaData == null || !metaData.containsKey("com.yandex.pay.VERSION")) {
                                        return@findHost null
                                    }
                                    val hostFingerprints = StrategyUtils.extractFingerprints(
                                        provider.packageManager,
                                        applicationInfo.packageName,
                                    ) ?: return@findHost null
                                    // At least one configured fingerprint must appear among the
                                    // host's signing fingerprints; if extraction yields null, the
                                    // host is rejected.
                                    if (fingerprints.none { hostFingerprints.contains(it) }) return@findHost null
                                    val version = metaData.getInt("com.yandex.pay.VERSION")
                                    // Example: a configured minimum of 3 with non-empty feature
                                    // flags becomes 5, so a host reporting version 4 is rejected.
                                    var minVersion = hostApp.minPaySdkVersionForRedirect
                                    // feature flags need at least version 5 of the host
                                    if (requiredFeatureFlags.isNotEmpty()) {
                                        minVersion = maxOf(minVersion, 5)
                                    }
                                    if (version < minVersion) return@findHost null
                                    val activityInfo = resolveInfo.activityInfo
                                    // The explicit component makes the intent start exactly the
                                    // matched activity, not any handler of the action.
                                    val intent = Intent("com.yandex.pay.PAYMENT")
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    intent.component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                                    PayHostInfo(intent, resolveInfo.activityInfo.packageName, version, index)
                                }
                            } catch (e: Exception) {
                                e.message
                                null
                            }
                            // A null host info yields a null strategy, so the loop tries the next
                            // host.
                            payHostInfo?.let { NativeStrategy(it, requiredFeatureFlags) }
                        }
                        1 -> {
                            val provider = accountManagerStrategyProvider
                            val packageManager = provider.packageManager
                            val amHostInfo: AmHostInfo? = try {
                                run findHost@{
                                    val resolveInfo = provider.installedAmHosts.firstOrNull {
                                        TextUtils.equals(packageName, it.activityInfo.applicationInfo.packageName)
                                    } ?: return@findHost null
                                    val applicationInfo = resolveInfo.activityInfo.applicationInfo
                                    if (!applicationInfo.enabled) return@findHost null
                                    // Both version keys must be present, although only the
                                    // internal version is read.
                                    val metaData = applicationInfo.metaData ?: return@findHost null
                                    if (!metaData.containsKey("com.yandex.auth.VERSION") ||
                                        !metaData.containsKey("com.yandex.auth.INTERNAL_VERSION")
                                    ) {
                                        return@findHost null
                                    }
                                    val hostFingerprints = StrategyUtils.extractFingerprints(
                                        packageManager,
                                        applicationInfo.packageName,
                                    ) ?: return@findHost null
                                    if (fingerprints.none { hostFingerprints.contains(it) }) return@findHost null
                                    val internalVersion = metaData.getInt("com.yandex.auth.INTERNAL_VERSION")
                                    // 74306 is the lowest account manager version accepted for the redirect
                                    if (internalVersion < maxOf(hostApp.minAmVersionForRedirect, 74306)) {
                                        return@findHost null
                                    }
                                    AmHostInfo(resolveInfo.activityInfo.packageName, internalVersion, index)
                                }
                            } catch (e: Exception) {
                                e.message
                                null
                            }
                            // A matching host still needs a CLIENT_ID meta-data entry in this
                            // app's own manifest; without it the strategy is null and the next
                            // host is tried.
                            amHostInfo?.let { info ->
                                packageManager.getApplicationInfoCompat(provider.context.packageName)
                                    .metaData?.getString("com.yandex.auth.CLIENT_ID")
                                    ?.let { clientId -> AccountManagerStrategy(info, clientId) }
                            }
                        }
                        // Hosts of this kind never produce a strategy here, so the loop just
                        // continues.
                        2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (strategy != null) return@resolve strategy
                }
            }

            // Comparing with false means a null config still allows the browser tab; only an
            // explicit false disables it.
            if (redirectionConfig?.chromeTabEnabled != false) {
                val chromeContext = resolver.context
                val chromeTabStrategyProvider = ChromeTabStrategyProvider(chromeContext)
                // Browsers that can open a web link are queried with MATCH_ALL, filtered by
                // support and sorted by priority; all their package names are passed on to the
                // strategy.
                val browsers = chromeTabStrategyProvider.sortByPriority(
                    chromeTabStrategyProvider.filterBySupport(
                        chromeContext.packageManager.getIntentActivitiesCompat(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru")),
                            PackageManager.MATCH_ALL.toLong(),
                        )
                    )
                )
                val browserPackages = browsers.map { it.activityInfo.packageName }
                val firstBrowser = browsers.firstOrNull()?.activityInfo?.packageName
                // A second query with no flags serves as the fallback when the MATCH_ALL query
                // yields no supported browser; it runs even when the first query found one.
                val fallbackBrowser = chromeTabStrategyProvider.sortByPriority(
                    chromeTabStrategyProvider.filterBySupport(
                        chromeContext.packageManager.getIntentActivitiesCompat(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru")),
                            0L,
                        )
                    )
                ).firstOrNull()?.activityInfo?.packageName
                // The browser tab also needs this app's CLIENT_ID meta-data; without a browser or
                // a client id, the error strategy is used.
                val chromeTabStrategy = (firstBrowser ?: fallbackBrowser)?.let { browser ->
                    chromeContext.packageManager.getApplicationInfoCompat(chromeContext.packageName)
                        .metaData?.getString("com.yandex.auth.CLIENT_ID")
                        ?.let { clientId -> ChromeTabStrategy(browser, clientId, browserPackages) }
                }
                chromeTabStrategy ?: ErrorResultStrategy()
            } else {
                ErrorResultStrategy()
            }
        }

        // The nullable receiver is checked inside with, so the strategy event is sent only when a
        // reporter exists.
        with(getEventsReporter()) {
            if (this == null) return@with
            metrica?.send(contractStrategy.toMetricaEvent())
        }

        // If the chosen strategy cannot build its intent, the error strategy's intent is returned
        // instead, so the launch still yields a result.
        return try {
            contractStrategy.getStartIntent(context, input)
        } catch (e: Exception) {
            ErrorResultStrategy().getStartIntent(context, input)
        }
    }

    /**
     * Returns null once the holder params are null, for example after parseResult has cleared
     * them; it uses the same casts as the use case lookup.
     */
    private fun getEventsReporter(): PayContractEventsReporter? = holder.value.params?.let { params ->
        ((params.paymentSession as PaySession).sessionComponent as `DaggerSdkComponent$SessionComponentImpl`)
            .payContractEventsReporterProvider.get()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult {
        val result: YPayResult = when (resultCode) {
            // Only RESULT_FIRST_USER carries a payload; RESULT_OK falls to the else branch and
            // becomes a Failure with "invalid result code".
            Activity.RESULT_FIRST_USER -> {
                // Any exception in this block, including a missing result_key (checkNotNull
                // throws) or a failing token upgrade, turns the outcome into the parsing Failure.
                runCatching {
                    // The user token is optional; when present, its value is passed to the use
                    // case before the result is read.
                    intent?.getParcelableExtra<ShortPersonalizationToken>("user_token")
                        ?.value
                        ?.let { userToken ->
                            personalizationTokenUseCase?.run(ShortPersonalizationToken(userToken).value)
                        }
                    checkNotNull(intent?.getParcelableExtra<YPayResult>("result_key"))
                }.getOrDefault(YPayResult.Failure("invalid intent parsing", null))
            }
            Activity.RESULT_CANCELED -> YPayResult.Cancelled
            else -> YPayResult.Failure("invalid result code", null)
        }

        // Each result type maps to one redirection event, so every parsed outcome is reported
        // while a reporter is available.
        getEventsReporter()?.metrica?.send(
            when (result) {
                is YPayResult.Success -> RedirectionResultEvent.Success
                is YPayResult.Cancelled -> RedirectionResultEvent.Cancelled
                is YPayResult.Failure -> RedirectionResultEvent.Error
            }
        )

        // Clearing happens after reporting, because clearing first would make getEventsReporter
        // return null and drop the event.
        return result.also {
            holder.value.clearInfo()
        }
    }
}
