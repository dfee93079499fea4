/*
 * Produces the ClearVisibleItems store effect; it takes no input.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val clearVisibleItems = { MyChoiceStoreEffect.ClearVisibleItems }
