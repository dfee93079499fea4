/*
 * Bundles the collaborators for a store built elsewhere: dependencies, graph, analytics, toggles,
 * logger and dispatchers. The discount-filter flag is a lambda, so each call reads its current
 * value.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mychoice.MyChoiceDependencies
import com.torletor.kmp.mychoice.MyChoiceGraph
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class MyChoiceStoreFactory(
    internal val dependencies: MyChoiceDependencies,
    internal val graph: MyChoiceGraph,
    internal val analytics: Analytics,
    internal val toggles: Toggle,
    internal val isDiscountFilterEnabled: () -> Boolean,
    internal val logger: LentaLogger,
    internal val dispatchers: StandardAppDispatchers,
)
