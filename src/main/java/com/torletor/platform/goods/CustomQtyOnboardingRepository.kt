/*
 * Declares suspending calls to read and record one boolean display flag.
 */
package com.torletor.platform.goods

interface CustomQtyOnboardingRepository {

    suspend fun canShown(): Boolean

    suspend fun setCanShown()

}
