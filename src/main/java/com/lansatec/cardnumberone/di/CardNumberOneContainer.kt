/*
 * Holds the feature's Dagger component, built by the initializer from the
 * CardNumberOneDependencies it is given.
 */
package com.lansatec.cardnumberone.di

import com.lansatec.cardnumberone.CardNumberOneApi
import com.lansatec.feature.api.DoubleCheckContainer

object CardNumberOneContainer : DoubleCheckContainer<CardNumberOneApi, CardNumberOneDependencies>(
    initializer = { dependencies -> DaggerCardNumberOneComponent.builder().dependencies(dependencies).build() }
)
