/*
 * Builds the CustomQty.Open effect from CustomQtyParams through a constructor reference; the
 * adapter receives it as its fourth function.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

internal val customQuantityOpenFactory: (CustomQtyParams) -> MyChoiceLocalEffect.CustomQty.Open =
    MyChoiceLocalEffect.CustomQty::Open
