/*
 * Turns navigation effects of the FAQ list into router commands and forwards the full-screen and
 * ask-question-button flags from the screen arguments. Other effects are ignored, so the whole
 * effect stream can be passed in.
 */
package com.torletor.platform.faq.list.middleware

import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.platform.entity.Question
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqScreenArguments
import com.torletor.platform.navigation.Router

suspend fun handleFaqListNavigation(
    effect: FaqListEffect,
    arguments: FaqScreenArguments,
    router: Router
) {
    // Both flags are read on every call and passed unchanged to either detail command, so the
    // detail screen gets the list's own settings.
    val isFullScreen = arguments.isFullScreen
    val isAskQuestionButtonVisible = arguments.isAskQuestionButtonVisible

    // Inline question content becomes a Question built from its title and html, while link content
    // opens the details by URL; non-navigation effects hit else and do nothing.
    when (effect) {
        is FaqListEffect.Navigation -> when (effect) {
            FaqListEffect.Navigation.Back -> router.navigate(
                FaqCommand.Back
            )

            FaqListEffect.Navigation.OpenChat -> router.navigate(FaqCommand.OpenChat)
            is FaqListEffect.Navigation.OpenQuestion -> when (val content = effect.content) {
                is FaqDetailContent.Inline -> router.navigate(
                    FaqCommand.OpenFaqDetails(
                        Question(
                            content.title,
                            content.html
                        ),
                        isAskQuestionButtonVisible,
                        isFullScreen
                    )
                )

                is FaqDetailContent.Link -> router.navigate(
                    FaqCommand.OpenFaqDetailsByLink(
                        content.url,
                        isAskQuestionButtonVisible,
                        isFullScreen
                    )
                )
            }
        }

        else -> Unit
    }
}
