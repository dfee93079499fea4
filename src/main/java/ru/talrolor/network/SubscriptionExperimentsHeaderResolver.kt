/*
 * Builds the experiments header value sent with a request, adding subscription experiment groups
 * only for loyalty status, catalog item and page widget URLs. resolve reads the cached store id
 * and the current groups from the offline prices source, picks the offline experiment that applies
 * to that store, and passes the expected pairs to merge. merge replaces any incoming subscription
 * keys with those pairs. For any other URL, the subscription keys are only stripped from the
 * incoming header.
 */
package ru.talrolor.network

import com.torletor.kmp.toggle.ExperimentsHeader
import com.torletor.platform.netclient.ExperimentsHeaderResolver
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.OfflineSubscriptionExperimentSelection
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSource
import com.torletor.platform.subscriptions.offlineprices.SUBSCRIPTION_EXPERIMENT_KEYS
import com.torletor.platform.subscriptions.offlineprices.headerValueOrNull
import com.torletor.platform.subscriptions.offlineprices.selectOfflineSubscriptionExperiment
import dagger.Lazy

internal class SubscriptionExperimentsHeaderResolver(
    private val addressesService: Lazy<AddressesService>,
    private val subscriptionOfflinePricesSource: SubscriptionOfflinePricesSource,
) : ExperimentsHeaderResolver {

    override fun resolve(url: String, headers: String): String {
        val requestPath = url
        if (!requestPath.isSubscriptionExperimentRelevant()) return omitSubscriptionExperiments(headers)

        // This is null when there is no cached delivery data, and it is passed on as is for the
        // selection to handle.
        val storeId = addressesService.get().cachedDeliveryModeData?.storeId?.toString()
        val groups = subscriptionOfflinePricesSource.current()
        val expected = mutableMapOf<String, String>()
        // The online group is added only when headerValueOrNull turns it into a value.
        headerValueOrNull(groups.onlineGroup)?.let { expected["exp_subscription_ui_online"] = it }
        val selection = selectOfflineSubscriptionExperiment(groups.config, storeId)
        if (selection is OfflineSubscriptionExperimentSelection.Selected) {
            // Experiments are declared in order: existing subscribers first, new purchases second
            val group =
                when (selection.experiment.ordinal) {
                    0 -> groups.offlineExistingGroup
                    1 -> groups.offlineNewPurchaseGroup
                    else -> throw NoWhenBranchMatchedException()
                }
            headerValueOrNull(group)?.let { expected[selection.experiment.key] = it }
        }

        return merge(
            base = headers,
            expected = expected,
        )
    }

    /**
     * Rebuilds the header from the incoming entries, with the known subscription keys taken out
     * and the expected pairs put in. For example, base "exp_b.2,foo.3,exp_a.1" with nothing
     * expected gives "exp_a.1,exp_b.2", because "foo" lacks the exp_ prefix.
     */
    private fun merge(base: String, expected: Map<String, String>): String {
        val known = SUBSCRIPTION_EXPERIMENT_KEYS
        val currentValues =
            base
                .split(",")
                .mapNotNull { rawPatch ->
                    val separator = rawPatch.indexOf('.')
                    // The entry is split at its first dot. "exp_a.1" splits at index 5, while ".x"
                    // and "exp_a." are dropped for an empty key or value.
                    if (separator <= 0 || separator == rawPatch.length - 1) return@mapNotNull null
                    val key = rawPatch.substring(0, separator)
                    val value = rawPatch.substring(separator + 1)
                    if (!key.startsWith("exp_") || value.isEmpty() || ExperimentsHeader.isJsonObjectOrArray(value)) {
                        return@mapNotNull null
                    }
                    key to value
                }
                .filterNot { (key, _) -> key in known }
                .toMap(LinkedHashMap<String, String>())

        return currentValues
            .also { values ->
                expected.forEach { (key, value) ->
                    if (
                        key.startsWith("exp_") &&
                            value.isNotEmpty() &&
                            !ExperimentsHeader.isJsonObjectOrArray(value)
                    ) {
                        // Expected pairs pass the same checks as incoming ones and overwrite any
                        // kept value under the same key.
                        values[key] = value
                    }
                }
            }
            .asSequence()
            .map { (key, value) -> key to value }
            .filter { (key, value) -> "$key.$value".any { char -> char.code in 33..126 } }
            .sortedBy { (key, _) -> key }
            .joinToString(",") { (key, value) -> "$key.$value" }
    }
}

/**
 * A URL qualifies by suffix or substring; hidebanner widget paths are excluded even though they
 * contain /pages/widgets/.
 */
private fun String.isSubscriptionExperimentRelevant(): Boolean {
    return endsWith("/users/loyalty/program/status") ||
        contains("catalog/items") ||
        contains("catalog/suggestions/items") ||
        (
            !endsWith("/pages/widgets/hidebanner") &&
                (
                    contains("/pages/widgets/") ||
                        endsWith("/pages/places/widgets") ||
                        (endsWith("/widgets") && (contains("/pages/types/") || contains("/pages/page/")))
                )
        )
}

/**
 * Drops entries whose trimmed key, the part before the first dot, is empty or a known subscription
 * key. Kept entries stay untrimmed and in their original order.
 */
fun omitSubscriptionExperiments(headers: String): String =
    headers
        .split(',')
        .filter { it.trim().substringBefore('.').let { key -> key.isNotEmpty() && key !in SUBSCRIPTION_EXPERIMENT_KEYS } }
        .joinToString(",")
