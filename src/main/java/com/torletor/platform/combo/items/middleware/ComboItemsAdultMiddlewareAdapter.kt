/*
 * Lets AdultMiddleware run on combo items by wrapping its passed flag in AdultCheckPassed and
 * lifting that through effectWrapper into the host Effect type.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.combo.items.ComboItemsEffect

class ComboItemsAdultMiddlewareAdapter<Effect>(
    val effectWrapper: (ComboItemsEffect) -> Effect
) : AdultMiddleware.Adapter<Effect>({ passed ->
    effectWrapper(ComboItemsEffect.AdultCheckPassed(passed))
})
