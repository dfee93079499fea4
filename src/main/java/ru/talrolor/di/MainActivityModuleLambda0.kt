package ru.talrolor.di

import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import ru.talrolor.main.MainActivityDependencies

internal class MainActivityModuleLambda0(
    private val dependencies: MainActivityDependencies,
    private val source: DeferredUpdateApplicationDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        dependencies.togglesRepository.expOrderFeedbackShow() &&
            dependencies.togglesRepository.newOrderRate() &&
            source.arguments == null
}
