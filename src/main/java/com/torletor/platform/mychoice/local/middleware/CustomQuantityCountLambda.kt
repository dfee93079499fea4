/*
 * Gives the item count stored in localGoods for the clicked goodsId, falling back to 0 when the
 * entry or its goodsCount is missing.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

internal val customQuantityCountLambda: (MyChoiceLocalEffect.CustomQty.Click, MyChoiceLocalState) -> Int = { action, state ->
    state.localGoods[action.goodsId]?.goodsCount?.count ?: 0
}
