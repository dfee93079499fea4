/*
 * Declares a store that accepts a Data value wrapping a single url string.
 */
package com.torletor.platform.auth.repository

interface ChooseBankRequiresLoginRepository {

    data class Data(
        val url: String
    )

    fun setData(data: Data)
}
