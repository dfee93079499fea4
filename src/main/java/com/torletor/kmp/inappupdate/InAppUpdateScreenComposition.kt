package com.torletor.kmp.inappupdate

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun inAppUpdateScreenFactory(
    parentScope: () -> CoroutineScope,
    events: Analytics,
    diagnostics: LentaLogger,
): InAppUpdateFactory = InAppUpdateFactoryLambda(parentScope, events, diagnostics)

fun createInAppUpdateControllers(parentScope: () -> CoroutineScope): InAppUpdateControllers = InAppUpdateControllers()
