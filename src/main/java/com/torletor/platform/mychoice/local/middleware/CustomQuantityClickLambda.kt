/*
 * Resolves a custom-quantity click to its Goods by looking up the click's goodsId in the current
 * state, yielding null if none matches.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

internal val customQuantityClickLambda: (MyChoiceLocalEffect.CustomQty.Click, MyChoiceLocalState) -> Goods? = { action, state ->
    state.goods(action.goodsId)
}
