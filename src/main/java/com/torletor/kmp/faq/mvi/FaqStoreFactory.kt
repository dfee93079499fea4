/*
 * Groups the constructor's dependencies with a shared dispatchers object and holds no logic of its
 * own.
 */
package com.torletor.kmp.faq.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.kmp.log.LentaLogger

class FaqStoreFactory(
    val client: FaqSearchClient,
    val analytics: Analytics,
    val logger: LentaLogger,
    val defaultListPageId: () -> Int,
) {

    /**
     * Refers to the StandardAppDispatchers object itself, so every factory instance uses that same
     * object.
     */
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers

}
