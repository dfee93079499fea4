/*
 * Reads the text from the Android string resources, using the context held by the goals
 * dependencies.
 */
package com.torletor.platform.goals.di.goaltasks

import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.di.GoalsDependencies

/** Resolves the "e-mail confirmed" message. */
internal class EmailConfirmedMessage(
    private val dependencies: GoalsDependencies,
) : () -> String {
    override fun invoke(): String = dependencies.context.getString(R.string.lp_core_goals_android_email_confirmed)
}
