package ru.talrolor.di

import com.lansatec.core.log.LentaLogger

internal class AppModuleLambda0(
    private val loggerLazy: dagger.Lazy<LentaLogger>
) : () -> LentaLogger {

    override fun invoke(): LentaLogger = loggerLazy.get()
}
