/*
 * Plugs the my-choice local screen into the shared CustomQuantityMiddleware.Adapter, passing five
 * functions in constructor order: click filter, goods lookup, current count, Open-effect factory
 * and source picker.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

internal class CustomQuantityMiddlewareAdapter : CustomQuantityMiddleware.Adapter<
        MyChoiceLocalEffect,
        MyChoiceLocalState,
        MyChoiceLocalEffect.CustomQty.Click
        >(
    customQuantityClickFilter,
    customQuantityClickLambda,
    customQuantityCountLambda,
    customQuantityOpenFactory,
    customQuantitySourceLambda,
)
