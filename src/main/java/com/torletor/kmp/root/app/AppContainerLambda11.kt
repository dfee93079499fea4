/*
 * Picks its result by id: id 0 returns the current brand profile's faqPageId from an AppContainer,
 * and any other id returns the total item count of a LazyListState.
 */
package com.torletor.kmp.root.app

import androidx.compose.foundation.lazy.LazyListState

class AppContainerLambda11(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> (_receiver as AppContainer).core.brand.currentProfile.faqPageId
        else -> (_receiver as LazyListState).layoutInfo.totalItemsCount
    }
}
