/*
 * Empty Dagger module; the tracker factory takes it as its module argument.
 */
package com.torletor.platform.analytics.di

import dagger.Module

@Module
class CoreAnalyticsModule
