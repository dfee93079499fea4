/*
 * Builds a new DefaultFaqFeature on each call from the FAQ factory dependencies in the container,
 * returned typed as Any.
 */
package ru.talrolor.kmp.di

import com.torletor.kmp.faq.DefaultFaqFeature
import com.torletor.kmp.root.app.AppContainer

/**
 * Создаёт [DefaultFaqFeature] из зависимостей фабрики FAQ
 * в [AppContainer.features] при каждом вызове.
 */
internal class FaqFeatureProvider(
    private val container: AppContainer,
) : () -> Any {
    override fun invoke(): Any {
        val deps = container.features.faqFactory
        // scopeProvider is called on each invocation, and only the resulting scope's coroutine
        // context is passed on.
        val coroutineContext = deps.scopeProvider().coroutineContext
        return DefaultFaqFeature(
            deps.searchClientProvider(),
            deps.contentProvider,
            deps.analytics,
            deps.logger,
            coroutineContext,
        )
    }
}
