/*
 * Holds optional cart limits alongside current item count, order weight and remaining build time,
 * each nullable.
 */
package com.torletor.platform.cart.finish.mvi

data class LimitsState(
    val limits: Limits?
) {

    data class Limits(
        val maxItemCount: Int?,
        val itemCount: Int?,
        val maxOrderWeight: Double?,
        val orderWeight: Double?,
        val remainingBuildTime: Long?
    )

}
