/*
 * Narrows a stream of MyChoiceLocalEffect to just CustomQty.Click effects, dropping all others;
 * CustomQuantityMiddlewareAdapter receives it as its first function.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal val customQuantityClickFilter: (Flow<MyChoiceLocalEffect>) -> Flow<MyChoiceLocalEffect.CustomQty.Click> =
    Flow<MyChoiceLocalEffect>::filterIsInstance
