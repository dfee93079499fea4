/*
 * Adapts an untyped Provider into a function that fetches and casts a DeeplinkSubmitter on every
 * call, so a wrongly typed binding throws there.
 */
package ru.talrolor.navigation.deeplinks.di

import javax.inject.Provider

import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter

class DeeplinkSubmitterProvider(
    private val provider: Provider<*>,
) : () -> DeeplinkSubmitter {
    override fun invoke(): DeeplinkSubmitter = provider.get() as DeeplinkSubmitter
}
