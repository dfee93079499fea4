/*
 * Turns the store's effect stream, with help from its state stream, into a merged stream of
 * derived effects while logging analytics events. Each branch filters one kind of effect from the
 * same input. Start becomes ScreenShown. ScreenShown and the OpenChat navigation are logged. A
 * selected question is resolved against a later state, logged, and emitted as an OpenQuestion
 * navigation.
 */
package com.torletor.kmp.faq.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.list.mvi.FaqListConfig
import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListState
import com.torletor.kmp.faq.list.mvi.FaqListStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function type so it can be passed wherever a transform taking effects and
 * states is expected; config only supplies the faq_shown source.
 */
internal class FaqListAnalyticsMiddlewareTransform(
    private val analytics: Analytics,
    private val config: FaqListConfig,
) : (
    Flow<FaqListStoreEffect>,
    Flow<FaqListState>,
) -> Flow<FaqListStoreEffect> {

    /**
     * The effects flow is collected separately by each of the four branches.
     */
    override fun invoke(
        effects: Flow<FaqListStoreEffect>,
        states: Flow<FaqListState>,
    ): Flow<FaqListStoreEffect> {
        // Unwraps Public effects to their inner effect and drops every other kind.
        val publicEffects = effects.mapNotNull { (it as? FaqListStoreEffect.Public)?.effect }
        // Every Start effect is re-emitted as ScreenShown
        val viewedFlow = effects.filterIsInstance<FaqListStoreEffect.Start>()
            .map { FaqListStoreEffect.ScreenShown }

        val viewShownFlow = effects.filterIsInstance<FaqListStoreEffect.ScreenShown>()
            .onEach {
                analytics.log(
                    AnalyticsEvent(
                        "faq_shown",
                        mapOf("source" to AnalyticsValue.Text(config.source.analyticsValue)),
                    )
                )
            }
            .emptyFlatMap<_, FaqListStoreEffect>()

        val chatClickedFlow = effects.filterIsInstance<FaqListStoreEffect.Public>()
            .filter { effect -> effect.effect is FaqListEffect.Navigation.OpenChat }
            .onEach {
                analytics.log(AnalyticsEvent("faq_chat_pressed"))
            }
            .emptyFlatMap<_, FaqListStoreEffect>()

        // flatMapLatest cancels a lookup still waiting for a state when a newer selection arrives.
        // Plain questions are searched before section questions, in order. An id found in neither
        // produces no log and no effect.
        val questionOpenedFlow = publicEffects
            .filterIsInstance<FaqListEffect.SelectQuestion>()
            .flatMapLatest { effect ->
            states
                .take(count = 1)
                .mapNotNull { state ->
                    state.plainQuestions.find { question -> question.id == effect.questionId }
                        ?: state.sections.asSequence()
                            .flatMap { section -> section.questions.asSequence() }
                            .find { question -> question.id == effect.questionId }
                }
                .onEach { question ->
                    analytics.log(
                        AnalyticsEvent(
                            "read_faq",
                            mapOf(
                                "article_name" to AnalyticsValue.Text(question.title),
                                "section" to AnalyticsValue.Text(question.sectionTitle),
                            ),
                        )
                    )
                }
                .map { question ->
                    val content = if (question.content.isEmpty() && question.url.isNotEmpty()) {
                        // Link is chosen only when content is empty and url is not; empty content
                        // with an empty url still yields Inline with empty html.
                        FaqDetailContent.Link(url = question.url)
                    } else {
                        FaqDetailContent.Inline(title = question.title, html = question.content)
                    }
                    FaqListStoreEffect.Public(
                        effect = FaqListEffect.Navigation.OpenQuestion(content),
                    )
                }
        }

        // Branches run concurrently, so effects from different branches can interleave in any
        // order.
        return merge(viewedFlow, viewShownFlow, chatClickedFlow, questionOpenedFlow)
    }
}
