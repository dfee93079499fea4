/*
 * Defines a closed set of events for rating an order: rating, photos, comment editing, improvement
 * options, camera permission and sending. Because the interface is sealed, a `when` over it can be
 * exhaustive, so a new case must be handled everywhere it is matched.
 */
package com.torletor.platform.rate.rateorder.intent

import android.net.Uri
import com.torletor.platform.rate.api.data.entity.FeedbackOption

sealed interface RateOrderIntent {

    data class OrderRateChanged(
        val rating: Int,
    ) : RateOrderIntent

    data class SelectPhoto(
        val uri: Uri,
    ) : RateOrderIntent

    data class RemovePhoto(
        val uri: Uri,
    ) : RateOrderIntent

    data class ChangeWriteCommentBottomSheetState(
        val isShow: Boolean,
    ) : RateOrderIntent

    /**
     * Events without a payload are data objects, so each is a single instance that prints as its
     * name.
     */
    data object Back : RateOrderIntent

    data object Shown : RateOrderIntent

    data object OpenRate : RateOrderIntent

    data object OpenSettings : RateOrderIntent

    data object AddCommentTap : RateOrderIntent

    data object ClosePhotoSheet : RateOrderIntent

    data object OpenPhotoSheet : RateOrderIntent

    data object TapAddPhotoButton : RateOrderIntent

    data object Send : RateOrderIntent

    data object CameraPermissionError : RateOrderIntent

    data object CameraPermissionErrorClose : RateOrderIntent

    data object AddPhotoSave : RateOrderIntent

    data object CommentFocus : RateOrderIntent

    data object CommentUnFocus : RateOrderIntent

    data object CommentSave : RateOrderIntent

    /**
     * Like OrderRateChanged, it carries a plain Int rating, and nothing here limits its range.
     */
    data class EvaluateOrder(
        val rating: Int,
    ) : RateOrderIntent

    data class ImprovementOptionChanged(
        val option: FeedbackOption,
    ) : RateOrderIntent

    /**
     * Unlike CommentSave, this event carries the comment text itself.
     */
    data class SaveComment(
        val comment: String,
    ) : RateOrderIntent
}
