/*
 * Drives the order-rating screen by building the shared rating model from navigation arguments,
 * turning user intents into model effects and local UI flags, and publishing one combined view
 * state. Each call to accept works in three steps: it changes the photo sheet state, then picks a
 * model effect and dispatches it, then updates the flags for the comment sheet, comment focus and
 * camera permission error. uiState merges the model's public state, the photo state and those
 * flags through the mapper. The feature is taken from the session on creation and released in
 * onCleared, after the model's job is cancelled.
 */
package com.torletor.platform.rate.rateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.rate.RateFeature
import com.torletor.kmp.rate.rateorder.mvi.RateOrderConfig
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderScreenMode
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.platform.rate.RateFeatureSession
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.middleware.RateOrderPlatformMiddleware
import com.torletor.platform.rate.rateorder.viewstate.RateOrderPhotoState
import com.torletor.platform.rate.rateorder.viewstate.RateOrderStateToViewStateMapper
import com.torletor.platform.rate.startrateorder.intent.toKmp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class RateOrderViewModel(
    private val session: RateFeatureSession,
    arguments: RateOrderArguments,
    gateway: AndroidRateOrderGateway,
    draftGateway: AndroidRateDraftGateway,
    private val platform: RateOrderPlatformMiddleware,
    private val photoState: MutableStateFlow<RateOrderPhotoState>,
    mapper: RateOrderStateToViewStateMapper,
) : ViewModel() {
    /**
     * Paired with session.release() in onCleared; each view model instance holds one acquisition
     * for its whole life.
     */
    private val feature: RateFeature = session.acquire()
    /**
     * All three flags start false; they change only through the private update extension at the
     * end of the class.
     */
    private val platformState = MutableStateFlow(RateOrderPlatformState(false, false, false))
    /**
     * Arguments are copied into the model config once. isNewRate and velroVioEnabled are always
     * false here, the pay sum is passed as a plain decimal string, the delivery date as epoch
     * milliseconds, and stateCode as its enum name or null.
     */
    private val model = feature.createOrder(
        config = RateOrderConfig(
            orderId = arguments.orderId,
            ratingIndex = arguments.rate,
            source = arguments.rateSource.toKmp(),
            goalsId = arguments.goalsId,
            isNewRate = false,
            goodsCount = arguments.goodsCount,
            paySum = arguments.paySum.toPlainString(),
            deliveryDateMillis = arguments.deliveryDate.time,
            deliveryType = arguments.deliveryType,
            stateCode = arguments.stateCode?.name,
            tipsSentToPicker = arguments.tipsSentToPicker,
            tipsSentToCourier = arguments.tipsSentToCourier,
            pickerPhone = arguments.pickerPhone,
            pickerName = arguments.pickerName,
            courierPhone = arguments.courierPhone,
            courierName = arguments.courierName,
            screenMode = when (arguments.screenMode) {
                // The mapping is one to one, and the exhaustive when makes a new argument mode
                // fail to compile until it is mapped here.
                RateOrderArguments.ScreenMode.DEFAULT -> RateOrderScreenMode.DEFAULT
                RateOrderArguments.ScreenMode.GOALS -> RateOrderScreenMode.GOALS
            },
            isOfflinePurchase = arguments.isOfflinePurchase,
            feedbackOptions = arguments.feedbackOptions.map { option ->
                StartRateFeedbackOption(
                    id = option.id,
                    title = option.title,
                    icons = option.icons,
                )
            },
            locationFormat = arguments.locationFormat,
            velroVioEnabled = false,
        ),
        gateway = gateway,
        draftGateway = draftGateway,
        middlewares = platform.middlewares,
    )

    /**
     * The initial value is computed immediately from the current values of all three flows, so the
     * screen has a state before anyone collects. With Lazily, collection starts with the first
     * subscriber and then runs until viewModelScope is cancelled.
     */
    val uiState = combine(
        model.publicStateFlow,
        photoState,
        platformState,
    ) { publicState, photoState, platformState ->
        mapper(publicState, photoState, platformState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mapper(
            model.publicStateFlow.value,
            photoState.value,
            platformState.value,
        ),
    )

    init {
        // Runs after the model and uiState are initialised, because property initialisers and init
        // blocks run in declaration order.
        model.start()
    }

    fun accept(intent: RateOrderIntent) {
        when (intent) {
            // Photo changes are applied before the effect step, so hasPhotos below already sees
            // the result of this intent.
            RateOrderIntent.OpenPhotoSheet -> photoState.value = photoState.value.copy(open = true)
            RateOrderIntent.ClosePhotoSheet -> photoState.value = photoState.value.copy(open = false)
            is RateOrderIntent.SelectPhoto -> photoState.value = photoState.value.copy(
                photos = photoState.value.photos + intent.uri,
            )

            is RateOrderIntent.RemovePhoto -> photoState.value = photoState.value.copy(
                photos = photoState.value.photos - intent.uri,
            )

            else -> Unit
        }

        // For Send, this is true when at least one photo uri is selected, and it becomes the flag
        // in SendRate.
        val hasPhotos = photoState.value.photos.isNotEmpty()
        // Read before this intent's effect is dispatched, so it holds the comment saved so far.
        val savedComment = model.publicStateFlow.value.savedComment

        // This when has no else branch, so every intent must be listed, either with an effect or
        // with null. A null result skips model.effect.
        when (intent) {
            RateOrderIntent.Send -> RateOrderEffect.SendRate(hasPhotos)
            RateOrderIntent.Back -> RateOrderEffect.Navigation.Back
            is RateOrderIntent.EvaluateOrder -> RateOrderEffect.Analytics.EvaluateOrder(intent.rating)
            is RateOrderIntent.OrderRateChanged -> RateOrderEffect.OrderRateChanged(rating = intent.rating)
            is RateOrderIntent.ImprovementOptionChanged -> RateOrderEffect.ImprovementOptionChanged(
                option = StartRateFeedbackOption(
                    id = intent.option.id,
                    title = intent.option.title,
                    icons = intent.option.icons,
                ),
            )

            is RateOrderIntent.ChangeWriteCommentBottomSheetState -> {
                // Пустая строка, если шторка была просто закрыта. Если шторку открыли ещё раз, то делаем reset черновика
                val textToSave = if (intent.isShow) savedComment else ""
                RateOrderEffect.Comment.Changed(comment = textToSave)
            }

            RateOrderIntent.AddCommentTap -> RateOrderEffect.Analytics.AddCommentTap
            RateOrderIntent.CommentSave -> RateOrderEffect.Analytics.CommentSave
            is RateOrderIntent.SaveComment -> RateOrderEffect.Comment.Save(comment = intent.comment)
            RateOrderIntent.Shown -> RateOrderEffect.Analytics.EvaluateOrderShown
            RateOrderIntent.TapAddPhotoButton -> RateOrderEffect.Analytics.TapAddPhotoButton
            RateOrderIntent.AddPhotoSave -> RateOrderEffect.Analytics.AddPhotoSave
            RateOrderIntent.OpenRate -> RateOrderEffect.Navigation.OpenRate
            RateOrderIntent.OpenSettings -> RateOrderEffect.Navigation.OpenSettings
            // These intents change only the photo state or the platform flags, so they send
            // nothing to the model.
            RateOrderIntent.ClosePhotoSheet,
            RateOrderIntent.CommentFocus,
            RateOrderIntent.CommentUnFocus,
            RateOrderIntent.OpenPhotoSheet,
            is RateOrderIntent.SelectPhoto,
            is RateOrderIntent.RemovePhoto,
            RateOrderIntent.CameraPermissionError,
            RateOrderIntent.CameraPermissionErrorClose,
            -> null
        }?.let(model::effect)

        // Runs after the effect is dispatched. Intents not listed leave the flags unchanged.
        when (intent) {
            is RateOrderIntent.ChangeWriteCommentBottomSheetState -> {
                platformState.update(
                    isWriteCommentBottomSheetShow = intent.isShow,
                )
            }

            RateOrderIntent.CommentFocus -> platformState.update(
                isCommentFocused = true,
            )

            RateOrderIntent.CommentUnFocus -> platformState.update(
                isCommentFocused = false,
            )

            is RateOrderIntent.SaveComment -> platformState.update(
                isWriteCommentBottomSheetShow = false,
            )

            // Touching photos, the rating or an improvement option takes focus away from the
            // comment field.
            RateOrderIntent.OpenPhotoSheet,
            is RateOrderIntent.SelectPhoto,
            is RateOrderIntent.RemovePhoto,
            is RateOrderIntent.OrderRateChanged,
            is RateOrderIntent.ImprovementOptionChanged,
            -> platformState.update(
                isCommentFocused = false,
            )

            // Stays true until CameraPermissionErrorClose arrives.
            RateOrderIntent.CameraPermissionError -> platformState.update(
                isCameraPermissionError = true,
            )

            RateOrderIntent.CameraPermissionErrorClose -> platformState.update(
                isCameraPermissionError = false,
            )

            else -> Unit
        }
    }

    /**
     * The model's job is cancelled before the session is released, so no model work keeps running
     * after the feature is handed back.
     */
    override fun onCleared() {
        model.coroutineContext[Job]?.cancel()
        session.release()
        super.onCleared()
    }

    // Fields passed as null keep the current value of the state being updated.
    private fun MutableStateFlow<RateOrderPlatformState>.update(
        isWriteCommentBottomSheetShow: Boolean? = null,
        isCommentFocused: Boolean? = null,
        isCameraPermissionError: Boolean? = null,
    ) {
        // The inner call is the kotlinx update, which repeats the copy if the value changed in the
        // meantime, so concurrent flag changes are not lost.
        update { state ->
            state.copy(
                isCommentSheetShown = isWriteCommentBottomSheetShow ?: state.isCommentSheetShown,
                commentBlockFocus = isCommentFocused ?: state.commentBlockFocus,
                permissionCameraError = isCameraPermissionError ?: state.permissionCameraError,
            )
        }
    }
}
