/*
 * Carries out support navigation on Android: canExecute accepts only SupportCommand instances, and
 * execute maps each variant to a screen or an outside app. FAQ opens a list fragment. Helpdesk
 * first tries an external support chat and falls back to an in-app fragment. Phone and Telegram
 * start activities through intents.
 */
package com.torletor.platform.support.navigation

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.faq.list.FaqScreenArgumentsParcelable
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import ru.talrolor.ui.support.methods.integration.SupportAndroidNavigatorImpl

internal class SupportNavigator(
    private val navigator: SupportAndroidNavigatorImpl
) : Navigator {

    override fun canExecute(command: Command): Boolean =
        command is SupportCommand

    /**
     * Inside with(navigator), unqualified names such as context, ulybkaIntegrations and telegram
     * may resolve against the navigator. Every SupportCommand variant has a branch, so a new
     * variant needs one here too.
     */
    override fun execute(command: Command) = with(navigator) {
        when (command) {
            is SupportCommand.Faq -> {
                val source = command.source
                navigator.navigateTo(
                    FaqListFragment().apply {
                        // The fragment reads its setup from the ARGUMENTS key. The ask-question
                        // button is shown, the topic is fixed to GENERAL, and the list does not
                        // open full screen.
                        arguments = bundleOf(
                            "ARGUMENTS" to FaqScreenArgumentsParcelable(
                                isAskQuestionButtonVisible = true,
                                source = source,
                                topic = FaqTopic.GENERAL,
                                url = "",
                                isFullScreen = false
                            )
                        )
                    }
                )
            }
            is SupportCommand.Helpdesk -> {
                val source = command.source
                // A false result means the external chat was not opened. Only then is HdeFragment
                // shown full screen with the same source.
                if (!ulybkaIntegrations.openSupportChat(context, source)) {
                    navigator.navigateToFullScreen(
                        HdeFragment().apply {
                            val args = bundleOf("source" to source, "url" to "")
                            arguments = args
                        }
                    )
                }
            }
            is SupportCommand.Phone -> {
                navigator.startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "8 (800) 000-00-00", null)).apply {
                        // NEW_TASK allows startActivity to launch the dialer from a context that
                        // is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            is SupportCommand.Telegram -> {
                navigator.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/$telegram")
                    )
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                )
            }
        }
    }

}
