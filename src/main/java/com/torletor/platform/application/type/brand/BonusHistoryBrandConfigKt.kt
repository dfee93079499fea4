/*
 * Chooses bonus history features for each application type through an exhaustive when, so a new
 * enum constant needs a branch before the code compiles. Stamps are on only for the LENTA group
 * and UTKONOS. Order details are off only for ULYBKA_RADUGI.
 */
@file:JvmName("BonusHistoryBrandConfigKt")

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

public fun bonusHistoryBrandConfig(type: ApplicationType): BonusHistoryBrandConfig =
    when (type) {
        LENTA,
        RETAIL,
        RETAIL_REVIZOR,
        -> BonusHistoryBrandConfig(supportsStamps = true, supportsOrderDetails = true)
        MONETKA,
        OBI,
        REMI,
        -> BonusHistoryBrandConfig(supportsStamps = false, supportsOrderDetails = true)
        // This is the only type with both flags false, so it shows neither stamps nor order
        // details.
        ULYBKA_RADUGI -> BonusHistoryBrandConfig(supportsStamps = false, supportsOrderDetails = false)
        // UTKONOS gets the same flags as the LENTA group but sits in its own branch.
        UTKONOS -> BonusHistoryBrandConfig(supportsStamps = true, supportsOrderDetails = true)
    }
