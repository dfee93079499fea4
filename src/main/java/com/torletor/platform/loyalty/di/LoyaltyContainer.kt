/*
 * Exposes LoyaltyApi through DoubleCheckContainer, building it from LoyaltyDependencies with
 * DaggerLoyaltyComponent's factory.
 */
package com.torletor.platform.loyalty.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.loyalty.LoyaltyApi

public object LoyaltyContainer :
    DoubleCheckContainer<LoyaltyApi, LoyaltyDependencies>({
        DaggerLoyaltyComponent.factory().create(it)
    })
