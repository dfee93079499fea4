/*
 * Empty Dagger module, so including it contributes no bindings to a component.
 */
package ru.talrolor.ui.loyalty.di

import dagger.Module

@Module
class AchievementsOnboardRepositoryModule
