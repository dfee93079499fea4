/*
 * Adapts the shared support-methods middleware to the start page. The incoming effect stream is
 * narrowed to SupportMethods.Check effects. The resulting support state comes back wrapped in
 * SupportMethods.Success.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.adapter

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The filter works on the whole Flow, not on single effects, so it narrows both the items and
 * their type to Check.
 */
class GetSupportMethodsAdapter : GetSupportMethodsMiddleware.Adapter<StartPageEffect, StartPageEffect.SupportMethods.Check>(
    filter = { effectStream: Flow<StartPageEffect> ->
        effectStream.filterIsInstance<StartPageEffect.SupportMethods.Check>()
    },
    setSupportState = { StartPageEffect.SupportMethods.Success(it) }
)
