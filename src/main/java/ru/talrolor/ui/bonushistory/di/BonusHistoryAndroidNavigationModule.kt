/*
 * Declares an empty Hilt module in the singleton component that provides no bindings.
 */
package ru.talrolor.ui.bonushistory.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal class BonusHistoryAndroidNavigationModule
