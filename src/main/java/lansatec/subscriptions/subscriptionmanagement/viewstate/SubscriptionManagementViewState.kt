/*
 * Holds the immutable UI model of the subscription management screen: a root object with card,
 * payment and bottom sheet sub-models plus visibility flags. Every class writes out equals,
 * hashCode and toString by hand over all of its constructor fields, in the same order, giving
 * value semantics like a data class. Colors are stored as composable lambdas that return a Color
 * when read inside composition. These lambdas take part in equality through the lambda objects'
 * own equals, so two separately created lambdas make otherwise identical models unequal.
 */
package lansatec.subscriptions.subscriptionmanagement.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Root model; bottomSheetViewState is nullable, and a null value compares equal only to null and
 * hashes as 0.
 */
class SubscriptionManagementViewState(
    val id: String,
    val subscriptionCardInfo: SubscriptionCardInfo,
    val paymentTypeInfo: PaymentTypeInfo,
    val cancelSubscriptionVisible: Boolean,
    val otherSubscriptionVisible: Boolean,
    val showOverlayLoader: Boolean,
    val bottomSheetViewState: CancelSubscriptionBottomSheetState?
) {
    /**
     * Describes the subscription card: its texts, an optional image with its alpha, the optional
     * warning and four color providers that can only be called from composable code.
     */
    class SubscriptionCardInfo(
        val title: String,
        val subtitle: String,
        val blockIsDisabled: Boolean,
        val image: String?,
        val imageAlpha: Float,
        val debitingInfo: String,
        val subscriptionWarningInfo: SubscriptionWarningInfo?,
        val showAddPaymentMethodWarning: Boolean,

        val debitingTextColor: @Composable () -> Color,
        val cardTitleColor: @Composable () -> Color,
        val cardSubtitleColor: @Composable () -> Color,
        val cardBackgroundColor: @Composable () -> Color
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionCardInfo) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (blockIsDisabled != other.blockIsDisabled) return false
            if (image != other.image) return false
            // Float.compareTo is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0. This matches Float.hashCode, which works from the float's bits, so equal
            // objects always get equal hash codes.
            if (imageAlpha.compareTo(other.imageAlpha) != 0) return false
            if (debitingInfo != other.debitingInfo) return false
            if (subscriptionWarningInfo != other.subscriptionWarningInfo) return false
            if (showAddPaymentMethodWarning != other.showAddPaymentMethodWarning) return false
            // The four color lambdas are compared as objects, not by the Color they would return.
            if (debitingTextColor != other.debitingTextColor) return false
            if (cardTitleColor != other.cardTitleColor) return false
            if (cardSubtitleColor != other.cardSubtitleColor) return false
            if (cardBackgroundColor != other.cardBackgroundColor) return false

            return true
        }

        /**
         * Combines the same twelve fields as equals, each step multiplying the running value by 31
         * and adding the next field's hash; with two fields hashing to 1 and 2 the result would be
         * 31 * 1 + 2 = 33.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + blockIsDisabled.hashCode()
            // image is nullable, and Kotlin's hashCode on a nullable receiver yields 0 for null,
            // so no explicit null check is needed here.
            result = 31 * result + image.hashCode()
            result = 31 * result + imageAlpha.hashCode()
            result = 31 * result + debitingInfo.hashCode()
            // A missing warning adds 0 to the running hash.
            result = 31 * result + (subscriptionWarningInfo?.hashCode() ?: 0)
            result = 31 * result + showAddPaymentMethodWarning.hashCode()
            result = 31 * result + debitingTextColor.hashCode()
            result = 31 * result + cardTitleColor.hashCode()
            result = 31 * result + cardSubtitleColor.hashCode()
            result = 31 * result + cardBackgroundColor.hashCode()
            return result
        }

        /**
         * Prints every field; the color lambdas appear as their default object text, not as
         * colors.
         */
        override fun toString(): String {
            return "SubscriptionCardInfo(title=$title, subtitle=$subtitle, blockIsDisabled=$blockIsDisabled, image=$image, imageAlpha=$imageAlpha, debitingInfo=$debitingInfo, subscriptionWarningInfo=$subscriptionWarningInfo, showAddPaymentMethodWarning=$showAddPaymentMethodWarning, debitingTextColor=$debitingTextColor, cardTitleColor=$cardTitleColor, cardSubtitleColor=$cardSubtitleColor, cardBackgroundColor=$cardBackgroundColor)"
        }
    }

    /**
     * Optional warning banner for the card: its text plus text and background color providers,
     * with equality over all three.
     */
    class SubscriptionWarningInfo(
        val text: String,
        val textColor: @Composable () -> Color,
        val backgroundColor: @Composable () -> Color
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionWarningInfo) return false

            if (text != other.text) return false
            if (textColor != other.textColor) return false
            if (backgroundColor != other.backgroundColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + textColor.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubscriptionWarningInfo(text=$text, textColor=$textColor, backgroundColor=$backgroundColor)"
        }
    }

    /**
     * Groups the payment section's loading, first-load and error flags, the
     * expSubscriptionsPaymentService flag and two nullable payment descriptions, either of which
     * may be absent.
     */
    class PaymentTypeInfo(
        val isFirstTimeLoading: Boolean,
        val isLoading: Boolean,
        val isError: Boolean,
        val expSubscriptionsPaymentService: Boolean,
        val mainPaymentType: PaymentType?,
        val paymentServiceBinding: PaymentServiceBinding?
    ) {
        /**
         * Main payment method as shown text plus a non-null image string.
         */
        class PaymentType(
            val title: String,
            val subtitle: String,
            val image: String
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentType) return false

                if (title != other.title) return false
                if (subtitle != other.subtitle) return false
                if (image != other.image) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + image.hashCode()
                return result
            }

            override fun toString(): String {
                return "PaymentType(title=$title, subtitle=$subtitle, image=$image)"
            }
        }

        /**
         * Payment service binding shown as a title and the Int iconRes.
         */
        class PaymentServiceBinding(
            val title: String,
            val iconRes: Int
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentServiceBinding) return false

                if (title != other.title) return false
                if (iconRes != other.iconRes) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                // An Int is its own hash, so iconRes is added directly.
                result = 31 * result + iconRes
                return result
            }

            override fun toString(): String {
                return "PaymentServiceBinding(title=$title, iconRes=$iconRes)"
            }
        }

        /**
         * Nested payment objects are compared through their own equals, so two separately built
         * but field-equal PaymentType values still match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentTypeInfo) return false

            if (isFirstTimeLoading != other.isFirstTimeLoading) return false
            if (isLoading != other.isLoading) return false
            if (isError != other.isError) return false
            if (expSubscriptionsPaymentService != other.expSubscriptionsPaymentService) return false
            if (mainPaymentType != other.mainPaymentType) return false
            if (paymentServiceBinding != other.paymentServiceBinding) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isFirstTimeLoading.hashCode()
            result = 31 * result + isLoading.hashCode()
            result = 31 * result + isError.hashCode()
            result = 31 * result + expSubscriptionsPaymentService.hashCode()
            // The two nullable payment objects add 0 when absent, keeping hashCode consistent with
            // equals, which treats two nulls as equal.
            result = 31 * result + (mainPaymentType?.hashCode() ?: 0)
            result = 31 * result + (paymentServiceBinding?.hashCode() ?: 0)
            return result
        }

        /**
         * Built from concatenated pieces; the output has the same shape as the one-line toString
         * methods of the other classes.
         */
        override fun toString(): String {
            return "PaymentTypeInfo(" +
                "isFirstTimeLoading=$isFirstTimeLoading, " +
                "isLoading=$isLoading, " +
                "isError=$isError, " +
                "expSubscriptionsPaymentService=$expSubscriptionsPaymentService, " +
                "mainPaymentType=$mainPaymentType, " +
                "paymentServiceBinding=$paymentServiceBinding" +
                ")"
        }
    }

    /**
     * Texts for the cancel subscription bottom sheet; equality and hash cover both.
     */
    class CancelSubscriptionBottomSheetState(
        val title: String,
        val subtitle: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelSubscriptionBottomSheetState) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "CancelSubscriptionBottomSheetState(title=$title, subtitle=$subtitle)"
        }
    }

    /**
     * Checks the root fields and defers to the nested classes' equals. A change in any nested
     * field, including a new color lambda instance, therefore makes the whole view state unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionManagementViewState) return false

        if (id != other.id) return false
        if (subscriptionCardInfo != other.subscriptionCardInfo) return false
        if (paymentTypeInfo != other.paymentTypeInfo) return false
        if (cancelSubscriptionVisible != other.cancelSubscriptionVisible) return false
        if (otherSubscriptionVisible != other.otherSubscriptionVisible) return false
        if (showOverlayLoader != other.showOverlayLoader) return false
        if (bottomSheetViewState != other.bottomSheetViewState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + subscriptionCardInfo.hashCode()
        result = 31 * result + paymentTypeInfo.hashCode()
        result = 31 * result + cancelSubscriptionVisible.hashCode()
        result = 31 * result + otherSubscriptionVisible.hashCode()
        result = 31 * result + showOverlayLoader.hashCode()
        // A null bottom sheet state contributes 0.
        result = 31 * result + (bottomSheetViewState?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects print through their own toString, giving one line that shows the full tree.
     */
    override fun toString(): String {
        return "SubscriptionManagementViewState(id=$id, subscriptionCardInfo=$subscriptionCardInfo, paymentTypeInfo=$paymentTypeInfo, cancelSubscriptionVisible=$cancelSubscriptionVisible, otherSubscriptionVisible=$otherSubscriptionVisible, showOverlayLoader=$showOverlayLoader, bottomSheetViewState=$bottomSheetViewState)"
    }
}
