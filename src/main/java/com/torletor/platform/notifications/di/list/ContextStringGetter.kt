/*
 * Resolves a string resource id through the held Context, exposed as an (Int) -> String function.
 */
package com.torletor.platform.notifications.di.list

import android.content.Context

internal class ContextStringGetter(
    private val context: Context
) : (Int) -> String {
    override fun invoke(resId: Int): String {
        return context.getString(resId)
    }
}
