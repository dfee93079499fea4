/*
 * Empty Dagger module class; it declares no bindings of its own.
 */
package ru.talrolor.navigation.di

import dagger.Module

@Module
class NavigationModule
