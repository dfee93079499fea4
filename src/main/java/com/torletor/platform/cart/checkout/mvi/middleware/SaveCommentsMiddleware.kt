/*
 * Applies the checkout comment edits when an apply-start effect arrives and reports the outcome as
 * further effects. It reads one snapshot of the checkout state, sends a changed picker comment as
 * an order note and a changed courier comment as the delivery address's information field, then
 * closes the bottom sheet. The two updates run one after the other and neither depends on the
 * other, so a picker failure still lets the courier update run, and a run can emit Success twice.
 * Picker success also updates the comment cache, and failures log only when a throwable is
 * attached.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware that turns each apply-start effect into picker and courier comment updates.
 */
internal class SaveCommentsMiddleware(
    private val savedAddressDataSource: SavedAddressDataSource,
    private val addressesService: AddressesService,
    private val commentCache: CommentCache,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val logger: LentaLogger,
    private val brandConfigProvider: BrandConfigProvider
) : Middleware {

    /**
     * transformLatest cancels an unfinished run when a newer Start arrives, so only the latest
     * request finishes emitting effects.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        action: Flow<CheckoutEffect>,
        state: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // Every effect type except the apply-start one is dropped, so this middleware reacts to
        // nothing else.
        return action.filterIsInstance<CheckoutEffect.Comments.Apply.Start>()
            .transformLatest {
                emitAll(flow<CheckoutEffect> {
                    // Only the first state value is read, so edits made after the run starts are
                    // not sent.
                    val currentState = state.first()
                    val screenStep = currentState.currentStep
                    val commentsState = currentState.commentsState
                    val deliveryAddress = currentState.deliveryAddressState?.address

                    // Both comments are trimmed before sending, but change detection below
                    // compares the untrimmed values, so text that differs only in whitespace still
                    // triggers a request.
                    val pickerNewComment =
                        commentsState.unsavedPickerComment.orEmpty().trim()
                    val courierNewComment =
                        commentsState.unsavedCourierComment.orEmpty().trim()

                    // A saved "a" with unsaved null counts as a change here, and an empty trimmed
                    // comment is then sent. The check only applies when the brand's cart config
                    // supports picker comments.
                    val hasPickerCommentChanges =
                        brandConfigProvider.cart().supportsPickerComment &&
                            commentsState.savedPickerComment != commentsState.unsavedPickerComment
                    // Unlike the picker check, a null unsaved courier comment never counts as a
                    // change.
                    val hasCourierCommentChanges =
                        commentsState.savedCourierComment != commentsState.unsavedCourierComment &&
                            commentsState.unsavedCourierComment != null

                    // Cart id, card number and delivery type are gathered before any request, so
                    // the error log has context for the picker failure.
                    val order = cartCache.getCart()
                    val orderNumber = order?.id
                    val passNumber = cachedUserRepository.user()?.cardNumber.orEmpty()
                    val navigationType: String = addressesService.currentDeliveryType().name
                    val healthInfo = generateHealthInfo()

                    // Runs whenever the picker comment changed, whether or not a delivery address
                    // exists.
                    if (hasPickerCommentChanges) {
                        when (
                            val result =
                                cartCheckoutRepository
                                    .sendOrderNoteWithResult(healthInfo, pickerNewComment)
                        ) {
                            is NetworkResult.Error -> {
                                // Error comes before the snackbar effect carrying the network
                                // error.
                                emit(CheckoutEffect.Comments.Apply.Error)
                                emit(
                                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                        true,
                                        result.error as BaseNetworkError
                                    )
                                )
                                // Logging happens only when the result carries an original
                                // throwable. The screen source is derived from the current step.
                                result.originalThrowable?.let {
                                    logger.logError(
                                        throwable = it,
                                        screen = Screens.CheckoutScreen(
                                            receivingMethod = navigationType,
                                            cartId = orderNumber,
                                            buyerId = passNumber,
                                            source = toAnalyticsNaming(currentState
                                                .currentStep
                                                .toCheckoutStepSource())
                                        ),
                                        type = ErrorType.FULL_SCREEN_ERROR
                                    )
                                }
                            }

                            is NetworkResult.Success -> {
                                // The comment cache is written only after the server accepted the
                                // note.
                                commentCache.saveComment(comment = pickerNewComment)
                                cartAnalytics.saveCommentToPickerSuccess(
                                    source = screenStep.toCheckoutStepSource()
                                )

                                // Reports the trimmed text that was sent, not the raw unsaved
                                // value.
                                emit(
                                    CheckoutEffect.Comments.Apply.PickerCommentUpdated(
                                        comment = pickerNewComment
                                    )
                                )
                                // This Success may be followed by a second one from the courier
                                // branch.
                                emit(
                                    CheckoutEffect.Comments.Apply.Success
                                )
                            }
                        }
                    }

                    // Both a delivery address and a non-null changed courier comment are needed.
                    // Without an address the courier edit is skipped silently.
                    if (deliveryAddress != null && hasCourierCommentChanges) {
                        when (
                            val result = addressesService.updateAddress(
                                deliveryAddress.copy(information = courierNewComment)
                            )
                        ) {
                            is NetworkResult.Success -> {
                                // The updated address is a copy of the state's address with only
                                // its information field replaced by the trimmed comment.
                                emit(
                                    CheckoutEffect.Comments.Apply.CourierCommentUpdated(
                                        comment = courierNewComment
                                    )
                                )

                                emit(
                                    CheckoutEffect.Comments.Apply.Success
                                )
                            }

                            is NetworkResult.Error -> {

                                // The courier failure emits the same Error and snackbar pair as
                                // the picker branch, but it logs nothing.
                                emit(
                                    CheckoutEffect.Comments.Apply.Error
                                )
                                emit(
                                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                        true,
                                        result.error as BaseNetworkError
                                    )
                                )
                            }
                        }

                        savedAddressDataSource.updateSavedAddressInfo()
                        cartAnalytics.saveCommentToCourierSuccess(
                            step = screenStep.toCheckoutStepSource()
                        )
                    }

                    // The bottom sheet is closed at the end of every run, including runs where
                    // nothing changed or a request failed.
                    emit(
                        CheckoutEffect.BottomSheet.State(
                            false
                        )
                    )
                })
            }
    }
}
