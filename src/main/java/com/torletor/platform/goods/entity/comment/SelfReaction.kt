/*
 * Up or down reaction; clear=true maps to NOT_REACTED in toSelfReactedState.
 */
package com.torletor.platform.goods.entity.comment

sealed class SelfReaction {
    data class RateUp(val clear: Boolean) : SelfReaction()
    data class RateDown(val clear: Boolean) : SelfReaction()
}
