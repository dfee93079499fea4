/*
 * Adapts a Dagger Lazy logger into a plain Kotlin function type, so callers get the logger only
 * when they invoke it.
 */
package ru.talrolor.config.di

import com.lansatec.core.log.LentaLogger

import dagger.Lazy

internal class TogglesLoggerProvider(
    private val lazy: Lazy<LentaLogger>,
) : () -> LentaLogger {
    /**
     * Delegates to Lazy.get, which creates the logger on first call and returns that same instance
     * afterward.
     */
    override fun invoke(): LentaLogger {
        return lazy.get()
    }
}
