/*
 * Factory that builds a new MutableSharedFlow with no replay on each get, so late collectors miss
 * earlier emissions.
 */
package ru.talrolor.navigation.di

import dagger.internal.Factory

import kotlinx.coroutines.flow.MutableSharedFlow

class NavigationModule_ProvideNavigationFlowEmitterFactory : Factory<MutableSharedFlow<Any>> {
    override fun get(): MutableSharedFlow<Any> =
        MutableSharedFlow<Any>(replay = 0)
}
