package com.torletor.kmp.network.stack

import com.torletor.kmp.network.NetworkCallHooksSource
import com.torletor.kmp.health.HealthMetricsRuntime

/**
 * Порты хуков сетевого стека: хуки по умолчанию и рантайм метрик здоровья.
 */
public class NetworkHooksPorts(
    public val defaultHooks: NetworkCallHooksSource,
    public val healthMetrics: HealthMetricsRuntime,
)
