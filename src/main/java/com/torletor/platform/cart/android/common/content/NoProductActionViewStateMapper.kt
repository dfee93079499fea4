/*
 * Maps a NoProductAction to its view-state data, field for field.
 */
package com.torletor.platform.cart.android.common.content

import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState

fun NoProductAction.toViewState(): NoProductActionsViewState.NoProductActionDataViewState {
    // The arguments are positional, so their order must match the constructor's.
    return NoProductActionsViewState.NoProductActionDataViewState(
        id,
        text,
        description,
    )
}
