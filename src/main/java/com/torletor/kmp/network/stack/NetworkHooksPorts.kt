package com.torletor.kmp.network.stack

import androidx.compose.foundation.lazy.grid.LazyGridSlots
import com.torletor.kmp.health.HealthMetricsRuntime

/**
 * Порты хуков сетевого стека: хуки по умолчанию и рантайм метрик здоровья.
 */
public class NetworkHooksPorts(
    public val defaultHooks: LazyGridSlots,
    public val healthMetrics: HealthMetricsRuntime,
)
