/*
 * A one-argument callback built through one of two constructors. The effects constructor opens
 * goods wrapped in an adult operation, while the goodsId constructor adds coupon custom-quantity
 * analytics fields to a map.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import java.util.HashMap

/**
 * Only the private constructor pairs captured with classId, so the cast in each branch matches.
 */
internal  class MyChoiceListenersLambda24 private constructor(private val captured: Any, private val classId: Int) : (Any?) -> Unit {
    constructor(effects: MyChoiceUiEffects) : this(effects, 0)

    constructor(goodsId: String) : this(goodsId, 1)

    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val effects: MyChoiceUiEffects = captured as MyChoiceUiEffects
                // Here p1 must be the SKU as a String.
                effects.shared.invoke(MyChoiceEffect.Input.Open.Adult((MyChoiceEffect.AdultOperation.OpenGoods((p1 as String)
                ))
                )
                )
            }
            else -> {
                val goodsId: String = captured as String
                val analyticsAffectedFields: HashMap<String, String> = p1 as HashMap<String, String>
                val source: String = CustomQtySource.COUPON.toAnalyticsName()
                // Existing main_sku and source keys in the map are overwritten.
                analyticsAffectedFields.putAll(mapOf("main_sku" to goodsId, "source" to source))
            }
        }
    }
}
