/*
 * Adapts a shared report-comment feature model to the Android screen. It builds the model for one
 * review id and maps the model's public state into a view state for the UI. It also turns UI
 * intents into model effects. A middleware built from the snackbar repository and router is
 * attached when the model is created.
 */
package com.torletor.platform.goods.reportcomment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.extensions.map
import com.torletor.kmp.goods.ReportCommentFeature
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentConfig
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentModel
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentState
import com.torletor.kmp.goods.reviews.complaint.publicstate.ReportCommentPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository
import com.torletor.platform.goods.reportcomment.intent.ReportCommentIntent
import com.torletor.platform.goods.reportcomment.middleware.ReportCommentSentMiddlewareLambda
import com.torletor.platform.goods.reportcomment.viewstate.ReportCommentViewState
import com.torletor.platform.navigation.Router

class ReportCommentViewModel(
    private val feature: ReportCommentFeature,
    arguments: ReportCommentArguments,
    router: Router,
    repository: ReportCommentSnackbarRepository
) : ViewModel() {
    /**
     * The Int comment id is widened to Long for reviewId, so 42 becomes 42L.
     */
    private val model: ScreenModel<ReportCommentState, ReportCommentEffect, ReportCommentPublicState> = feature.createModel(
        ReportCommentConfig(reviewId = arguments.commentId.toLong()),
        setOf(ReportCommentSentMiddlewareLambda(repository, router)),
    )

    /**
     * The cast assumes the feature returns a ReportCommentModel and throws otherwise. The mapping
     * is tied to viewModelScope.
     */
    val viewStateFlow = (model as ReportCommentModel).publicStateFlow.map(viewModelScope) {
        ReportCommentViewState(
            text = it.text,
            textLimit = it.textLimit,
            isLoading = it.isSending,
            isInputEnabled = it.isInputEnabled,
            isSubmitEnabled = it.isSubmitEnabled || it.isSending, // submit button доступен при отправке
            isError = it.hasError,
        )
    }

    override fun onCleared() {
        // Releases the feature once this view model is discarded, then runs the parent cleanup.
        feature.close()
        super.onCleared()
    }

    /**
     * Each UI intent maps to exactly one model effect. The when is used as an expression and must
     * be exhaustive, so any new intent type needs a branch here.
     */
    internal fun accept(intent: ReportCommentIntent) {
        val effect = when (intent) {
            is ReportCommentIntent.ReasonChanged -> ReportCommentEffect.ReasonChanged(intent.text)
            ReportCommentIntent.Send -> ReportCommentEffect.SendReport
        }
        model.effect(effect)
    }
}
