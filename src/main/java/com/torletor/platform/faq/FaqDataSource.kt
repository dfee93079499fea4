/*
 * Declares a suspending FAQ search whose result is either a Faq or a BaseNetworkError.
 */
package com.torletor.platform.faq

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.faq.Faq
import com.torletor.platform.netcliententity.NetworkResult

interface FaqDataSource {

    suspend fun getFaqSearch(searchString: Int?): NetworkResult<Faq, BaseNetworkError>
}
