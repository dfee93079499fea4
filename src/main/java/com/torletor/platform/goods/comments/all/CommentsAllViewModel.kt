/*
 * Sets up a product's full comment list screen and exposes one combined UI state for it. The
 * feature builds a screen model from a config and a set of auth, navigation and snackbar
 * middlewares. A local model is then created on top of that model. The public state and the local
 * state are merged through the mapper into uiState. Construction asks the model to load, and
 * clearing the ViewModel closes the feature.
 */
package com.torletor.platform.goods.comments.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.goods.CommentsAllFeature
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllConfig
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelContract
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory
import com.torletor.platform.goods.comments.all.middleware.commentsAllAuthMiddleware
import com.torletor.platform.goods.comments.all.middleware.commentsAllNavigationMiddleware
import com.torletor.platform.goods.comments.all.middleware.commentsAllSnackbarMiddleware
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllStateToViewStateMapper
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.common.repository.AuthStatusRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class CommentsAllViewModel(
    val feature: CommentsAllFeature,
    goodsId: String,
    localModelFactory: CommentsAllLocalModelFactory,
    mapper: CommentsAllStateToViewStateMapper,
    router: Router,
    authStatusRepository: AuthStatusRepository,
    notificator: GlobalSnackbarNotificator,
    textFormatter: GoodsErrorTextFormatter
) : ViewModel() {

    val model: ScreenModel<CommentsAllState, CommentsAllEffect, CommentsAllPublicState> =
        feature.createModel(
            CommentsAllConfig(
                productId = goodsId,
                isAuthorized = authStatusRepository.isAuthorized()
            ),
            setOf(
                commentsAllAuthMiddleware(authStatusRepository),
                commentsAllNavigationMiddleware(router),
                commentsAllSnackbarMiddleware(notificator, textFormatter)
            )
        )

    /**
     * Must stay below model, because property initializers run in declaration order and the
     * factory needs the built model.
     */
    val localModel: CommentsAllLocalModelContract = localModelFactory.create(model)

    val uiState: StateFlow<CommentsAllViewState> = run {
        val publicFlow = model.publicStateFlow
        val localFlow = localModel.stateFlow

        // Mapping the current values synchronously gives uiState a real first value before anyone
        // collects it.
        val initial = mapper.invoke(publicFlow.value, localFlow.value)

        combine(publicFlow, localFlow) { public, local ->
            mapper.invoke(public, local)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initial
        )
    }

    /**
     * Runs after the initializers above, so model already exists when Load is sent once per
     * ViewModel instance.
     */
    init {
        model.effect(CommentsAllEffect.Load)
    }

    public override fun onCleared() {
        feature.close()
        super.onCleared()
    }
}
