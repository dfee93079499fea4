/*
 * Maps the selected tab to a CustomQtySource, favorites to FAVORITES and already-bought to
 * PURCHASES.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.local.MyChoiceLocalState

internal val customQuantitySourceLambda: (MyChoiceLocalState) -> CustomQtySource = { state ->
    when (state.selectedTab) {
        TabName.FAVORITES -> CustomQtySource.FAVORITES
        TabName.ALREADY_BOUGHT -> CustomQtySource.PURCHASES
    }
}
