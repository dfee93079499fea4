/*
 * Empty Dagger module listed by RateComponent, declaring no bindings.
 */
package com.torletor.platform.rate.di

import dagger.Module

@Module
internal class RateFeatureModule
