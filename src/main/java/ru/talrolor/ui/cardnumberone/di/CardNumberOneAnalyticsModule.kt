/*
 * Declares an empty Hilt module in the singleton component, without bindings.
 */
package ru.talrolor.ui.cardnumberone.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CardNumberOneAnalyticsModule
