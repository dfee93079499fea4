/*
 * Lists the subscription experiment keys and turns an experiment group into its header value.
 */
package com.torletor.platform.subscriptions.offlineprices

/** Ключи экспериментов подписочной программы. */
public val SUBSCRIPTION_EXPERIMENT_KEYS: Set<String> = setOf(
    "exp_subscription_ui_online",
    "exp_subscription_ui_offline_existing",
    "exp_subscription_purchase_offline_new",
)

/** Возвращает значение только для участвующей (`control/test`) группы. */
public fun headerValueOrNull(group: SubscriptionExperimentGroup): String? = when (group) {
    // This yields "control" or "test"; checkNotNull would throw only if these rawValues were null.
    SubscriptionExperimentGroup.CONTROL, SubscriptionExperimentGroup.TEST -> checkNotNull(group.rawValue)
    // Non-participating users get null, so no value is produced for them.
    SubscriptionExperimentGroup.DEFAULT -> null
}
