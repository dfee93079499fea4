/*
 * Gives Dagger the HealthMetricsRuntime by reading networkHealthMetrics from the Application that
 * the instance provider supplies, and that Application must be a CommonApplication.
 */
package ru.talrolor.network

import android.app.Application

import com.torletor.kmp.health.HealthMetricsRuntime

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import ru.talrolor.CommonApplication

/**
 * Provides the network health metrics held by [CommonApplication].
 */
internal class NetworkModule_ProvideNetworkHealthMetricsFactory(
    module: NetworkModule,
    applicationProvider: InstanceFactory<Application>
) : Factory<HealthMetricsRuntime> {

    @JvmField
    val applicationProvider: Provider<Application> = applicationProvider

    /**
     * Each call reads the property again; an Application that is not a CommonApplication fails the
     * cast with ClassCastException.
     */
    override fun get(): HealthMetricsRuntime =
        (applicationProvider.get() as CommonApplication).networkHealthMetrics
}
