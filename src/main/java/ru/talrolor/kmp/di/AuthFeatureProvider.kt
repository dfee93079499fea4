package ru.talrolor.kmp.di

import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.root.app.AppFeatures

/**
 * Создаёт [AuthFeature] через [AppFeatures.openAuthFeature] при каждом вызове.
 */
internal class AuthFeatureProvider(
    private val features: AppFeatures,
) : () -> AuthFeature {
    /**
     * Nothing is cached here; each caller owns the instance it receives.
     */
    override fun invoke(): AuthFeature = features.openAuthFeature()
}
