/*
 * Wraps a dagger Lazy as a function that resolves it on each call and casts the result to
 * SnowPlowHealthMetrics.
 */
package ru.talrolor.logger.di

final class LentaLoggerModuleSnowPlowHealthMetricsGetter(val lazy: dagger.Lazy<*>) : Function0<com.torletor.platform.SnowPlowHealthMetrics> {

	override fun invoke(): com.torletor.platform.SnowPlowHealthMetrics {
		return (lazy.get() as com.torletor.platform.SnowPlowHealthMetrics)
	}

}
