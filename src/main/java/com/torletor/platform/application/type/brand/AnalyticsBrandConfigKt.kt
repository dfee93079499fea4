/*
 * Maps each application type to its pair of analytics switches with an exhaustive when, so adding
 * an enum constant breaks the build until it gets a branch here. The JvmName fixes the generated
 * class name that Java callers use to reach the top-level function.
 */
@file:JvmName("AnalyticsBrandConfigKt")

package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.ApplicationType.LENTA
import com.torletor.platform.application.type.ApplicationType.MONETKA
import com.torletor.platform.application.type.ApplicationType.OBI
import com.torletor.platform.application.type.ApplicationType.REMI
import com.torletor.platform.application.type.ApplicationType.RETAIL
import com.torletor.platform.application.type.ApplicationType.RETAIL_REVIZOR
import com.torletor.platform.application.type.ApplicationType.ULYBKA_RADUGI
import com.torletor.platform.application.type.ApplicationType.UTKONOS

public fun analyticsBrandConfig(type: ApplicationType): AnalyticsBrandConfig =
    when (type) {
        // These three types are the only ones with the default tracker flag on, and all of them
        // keep the integration flag off.
        LENTA,
        RETAIL,
        RETAIL_REVIZOR,
        -> AnalyticsBrandConfig(usesApkRustoreDefaultAdjustTracker = true, enablesGalvenorIntegration = false)
        // Four types turn both flags off, so OBI, for example, yields AnalyticsBrandConfig(false,
        // false).
        UTKONOS,
        MONETKA,
        REMI,
        OBI,
        -> AnalyticsBrandConfig(usesApkRustoreDefaultAdjustTracker = false, enablesGalvenorIntegration = false)
        // Only brand with Galvenor integration enabled, and it never uses the default Adjust
        // tracker.
        ULYBKA_RADUGI -> AnalyticsBrandConfig(usesApkRustoreDefaultAdjustTracker = false, enablesGalvenorIntegration = true)
    }
