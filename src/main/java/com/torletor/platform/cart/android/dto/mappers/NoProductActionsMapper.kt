/*
 * Turns a no-product response into a mutable list of NoProductAction, one per action, in the same
 * order.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.android.dto.noproduct.NoProductionsResponseDto

fun NoProductionsResponseDto.toDomain(): ArrayList<NoProductAction> {
    return actions.mapTo(ArrayList()) {
        NoProductAction(
            id = it.id.toInt(),
            text = it.text,
            description = it.description
        )
    }
}
