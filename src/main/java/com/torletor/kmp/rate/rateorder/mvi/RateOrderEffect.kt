/*
 * Defines every effect the rate-order screen can send to its store: navigation requests, rating,
 * comment and improvement-option changes, load triggers, load and send results, and analytics
 * events. Navigation and Analytics are sealed sub-interfaces, so handlers can match either group
 * as a whole, while the rest implement RateOrderEffect directly.
 */
package com.torletor.kmp.rate.rateorder.mvi

import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption

public sealed interface RateOrderEffect {

    // region Navigation
    public sealed interface Navigation : RateOrderEffect {
        public data object Back : Navigation
        public data object OpenRate : Navigation
        public data object OpenSettings : Navigation
    }
    // endregion Navigation

    public data class OrderRateChanged(
        public val rating: Int,
    ) : RateOrderEffect

    public data object LoadTips : RateOrderEffect

    public data class ImprovementOptionChanged(
        public val option: StartRateFeedbackOption,
    ) : RateOrderEffect

    /**
     * hasPhotos is the only data the send request carries; no rating or comment travels with it.
     */
    public data class SendRate(
        public val hasPhotos: Boolean,
    ) : RateOrderEffect

    /**
     * Comment, Feedback and SendResult are plain objects used only as namespaces: they are not
     * effects themselves, so a when branch cannot match a whole group, only the nested classes.
     */
    public object Comment {
        public data class Changed(
            public val comment: String,
        ) : RateOrderEffect

        public data class Save(
            public val comment: String,
        ) : RateOrderEffect
    }

    public object Feedback {
        public data object Load : RateOrderEffect

        public data class ImprovementList(
            public val improvements: List<StartRateFeedbackOption>,
        ) : RateOrderEffect
    }

    public object SendResult {
        public data object Success : RateOrderEffect

        /**
         * message is nullable, so a failure can arrive without any text.
         */
        public data class Failure(
            public val message: String?,
        ) : RateOrderEffect
    }

    // region Analytics
    public sealed interface Analytics : RateOrderEffect {
        public data class EvaluateOrder(public val rating: Int) : Analytics
        public data object EvaluateOrderShown : Analytics
        public data object AddCommentTap : Analytics
        public data object CommentSave : Analytics
        public data object TapAddPhotoButton : Analytics
        public data object AddPhotoSave : Analytics

        /**
         * Carries the rating, comment and photo flag together in one analytics event.
         */
        public data class SendReview(
            public val rating: Int,
            public val comment: String,
            public val hasPhotos: Boolean
        ) : Analytics
    }
    // endregion Analytics
}
