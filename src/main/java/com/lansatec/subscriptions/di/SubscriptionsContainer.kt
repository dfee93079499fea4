/*
 * Singleton that gives DoubleCheckContainer a factory lambda, which builds the generated
 * DaggerSubscriptionsComponent from a SubscriptionsDependencies instance and returns it as the
 * SubscriptionsApi.
 */
package com.lansatec.subscriptions.di

import lansatec.subscriptions.SubscriptionsApi
import com.lansatec.feature.api.DoubleCheckContainer

object SubscriptionsContainer :
    DoubleCheckContainer<SubscriptionsApi, SubscriptionsDependencies>({ subscriptionsDependencies ->
        DaggerSubscriptionsComponent.builder()
            .subscriptionsDependencies(subscriptionsDependencies)
            .build()
    })
