/*
 * Turns FAQ navigation commands into fragments and calls on FaqAndroidNavigation. canExecute
 * accepts any FaqCommand, and execute relies on that check because it casts without testing. Back
 * and OpenUrl are forwarded directly, while the other four cases build a new fragment with its
 * arguments on each call and pass it to the matching navigation method.
 */
package com.torletor.platform.faq.navigation

import androidx.core.os.bundleOf

import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.api.FaqAndroidNavigation
import com.torletor.platform.faq.details.FaqDetailsFragment
import com.torletor.platform.faq.faq.FaqDetailData
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.faq.list.FaqScreenArgumentsParcelable
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class FaqNavigator(private val faqNavigation: FaqAndroidNavigation) : Navigator {
    override fun canExecute(command: Command): Boolean {
        return command is FaqCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other Command, so execute should
        // only run after canExecute returned true.
        command as FaqCommand
        when (command) {
            is FaqCommand.Back -> faqNavigation.back()
            is FaqCommand.OpenFaq -> {
                val fragment = FaqListFragment()
                // The screen arguments travel as one parcelable under the literal key "ARGUMENTS";
                // command.link is stored as url, and isFullScreen is set both here and on
                // navigateToFaq below.
                fragment.arguments =
                    bundleOf(
                        "ARGUMENTS" to
                            FaqScreenArgumentsParcelable(
                                isAskQuestionButtonVisible = command.isAskQuestionButtonVisible,
                                source = command.source,
                                topic = command.topic,
                                url = command.link,
                                isFullScreen = command.isFullScreen,
                            ),
                    )
                faqNavigation.navigateToFaq(
                    fragment = fragment,
                    isFullScreen = command.isFullScreen,
                )
            }

            is FaqCommand.OpenFaqDetails -> {
                // The question's title and HTML content are passed inline as Default detail
                // content.
                faqNavigation.navigateToFaqDetails(
                    fragment = FaqDetailsFragment.newInstance(
                        title = command.question.title,
                        content = FaqDetailData.FaqDetailContent.Default(
                            html = command.question.content
                        ),
                        isAskQuestionButtonVisible = command.isAskQuestionButtonVisible,
                    ),
                    isFullScreen = command.isFullScreen,
                )
            }

            is FaqCommand.OpenFaqDetailsByLink -> {
                // Only a URL is available here, so the title is left empty and the content is
                // wrapped as Link instead of Default.
                faqNavigation.navigateToFaqDetails(
                    fragment = FaqDetailsFragment.newInstance(
                        title = "",
                        content = FaqDetailData.FaqDetailContent.Link(link = command.url),
                        isAskQuestionButtonVisible = command.isAskQuestionButtonVisible,
                    ),
                    isFullScreen = command.isFullScreen,
                )
            }

            is FaqCommand.OpenChat -> {
                faqNavigation.navigateToSupportChat(
                    fragment = HdeFragment().apply {
                        // The chat fragment gets empty source and url entries; no field of the
                        // OpenChat command is used.
                        arguments = bundleOf(
                            "source" to "",
                            "url" to ""
                        )
                    }
                )
            }

            is FaqCommand.OpenUrl -> faqNavigation.navigateToUrl(command.url)
        }
    }
}
