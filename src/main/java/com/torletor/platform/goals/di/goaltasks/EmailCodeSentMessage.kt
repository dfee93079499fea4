package com.torletor.platform.goals.di.goaltasks

import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.di.GoalsDependencies

/** Resolves the "e-mail confirmation code sent" message, formatted with the given argument. */
internal class EmailCodeSentMessage(
    private val dependencies: GoalsDependencies,
) : (String) -> String {
    /**
     * The argument fills the resource's format placeholder and is read through the dependencies'
     * context.
     */
    override fun invoke(argument: String): String =
        dependencies.context.getString(R.string.lp_core_goals_android_email_code_sent, argument)
}
