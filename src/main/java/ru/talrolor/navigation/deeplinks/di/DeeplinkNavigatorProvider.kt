/*
 * Adapts an untyped Provider into a function that fetches a Navigator on each call, casting the
 * provided object.
 */
package ru.talrolor.navigation.deeplinks.di

import javax.inject.Provider

import ru.talrolor.navigation.Navigator

class DeeplinkNavigatorProvider(
    private val provider: Provider<*>,
) : () -> Navigator {
    override fun invoke(): Navigator = provider.get() as Navigator
}
