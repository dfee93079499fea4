/*
 * Empty Dagger module for clubs repositories; it declares no bindings.
 */
package ru.talrolor.ui.clubs.di

import dagger.Module

@Module
class ClubsRepositoryModule
