/*
 * Carries an optional subscription URL, which is null when omitted.
 */
package com.lansatec.subscriptions.subscriptions

class SubscriptionsArguments(val subscriptionUrl: String? = null)
