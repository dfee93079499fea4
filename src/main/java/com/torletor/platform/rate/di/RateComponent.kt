/*
 * Dagger component exposing RateApi, built from RateFeatureModule plus RateDependencies
 * provisions.
 */
package com.torletor.platform.rate.di

import com.torletor.platform.rate.RateApi
import dagger.Component

@Component(
    modules = [RateFeatureModule::class],
    dependencies = [RateDependencies::class]
)
internal abstract class RateComponent : RateApi
