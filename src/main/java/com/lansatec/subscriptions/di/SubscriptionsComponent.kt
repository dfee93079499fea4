/*
 * Dagger component that exposes SubscriptionsApi and is built from one SubscriptionsDependencies
 * instance, with no modules listed.
 */
package com.lansatec.subscriptions.di

import lansatec.subscriptions.SubscriptionsApi
import dagger.Component

@Component(
    dependencies = [SubscriptionsDependencies::class]
)
abstract class SubscriptionsComponent : SubscriptionsApi
