package com.torletor.kmp.catalog.filters

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One-slot holder for a pending [AllValuesSelection]. [SelectionsFilterCollector]
 * takes the value out of the slot via `compareAndSet` before passing it on.
 */
class AllValuesExchange {
    /**
     * null means nothing is pending; a selection passes the collector only while it sits here.
     */
    val pending = MutableStateFlow<AllValuesSelection?>(null)
}
