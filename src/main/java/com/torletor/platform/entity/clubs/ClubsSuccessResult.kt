/*
 * Wraps one flag that tells whether a clubs operation succeeded.
 */
package com.torletor.platform.entity.clubs

data class ClubsSuccessResult(
        val success: Boolean
)
