/*
 * Applies the promo code held in the current state to the cart and turns the outcome into effects
 * for an MVI store. Incoming effects are narrowed to promo effects through the adapter, and for
 * each one the latest state is read once. A blank code yields a single empty-code error; otherwise
 * the checkout repository is called. Success produces success effects. A failure is sorted into a
 * permitted error, a plain error or an analytics-only result, may be logged, clears the copied
 * code and can show a bottom sheet, and is then reported to analytics. The Adapter supplies every
 * conversion between the store's own Effect and State types and the promo types.
 */
package com.torletor.platform.cart.common.mvi.middleware.promo

import com.gateway.api.v1.CartPromoCodeAdd409Response
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.getStatusAboutPromoCode
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.entity.netclient.RestStatus
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements Function2 so a store can call it with its effect flow and state flow and get an
 * effect flow back; every store-specific type passes through adapter.
 */
class PromocodeAddMiddleware<Effect, State>(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val addressesService: AddressesService,
    private val cartErrorTextFormatter: CartErrorTextFormatter,
    private val logger: LentaLogger,
    private val analytics: CartAnalytics,
    private val source: CartAnalyticsSource,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val togglesRepository: TogglesRepository,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val adapter: Adapter<Effect, State>
) : Function2<Flow<Effect>, Flow<State>, Flow<Effect>> {

    /**
     * transformLatest cancels the run for an earlier effect when a newer one arrives, so a second
     * apply request abandons the first one's pending network call, emissions, delay and analytics.
     */
    override fun invoke(query: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return adapter
            .effectFilter(query)
            .transformLatest { effect ->
                val getState = state.first()
                val promoState = adapter.getPromoState(getState)
                // Null and blank both count as absent: a code of "  " goes to the EmptyError
                // branch with no network call.
                val promocode = promoState.promocode.takeIf { !it.isNullOrBlank() }
                val promo = if (promocode != null) {
                    val cart = cartCache.getCart()
                    val cartId = cart?.id
                    // A missing user or card number becomes an empty string for logging and
                    // analytics.
                    val userId = cachedUserRepository.user()?.cardNumber ?: ""
                    val receivingMethod = addressesService.currentDeliveryType().name
                    // Example: with the toggle on, a typed "SALE10" and a clipboard value "sale10"
                    // give true, which later selects ApplyType.AUTO.
                    val isAutoFillCoupon =
                        togglesRepository.expAutoFillCoupon() &&
                                promocode.equals(
                                    promoState.clipboardCachePromocode,
                                    ignoreCase = true
                                )
                    // These are matched as suffixes of the API error class with endsWith, so a
                    // package-qualified class name still matches.
                    val allowedCommonErrorClasses = listOf(
                        "PromocodeNotActiveYetException",
                        "PromocodeNotEnoughSumException",
                        "PromocodeExcessSumException",
                        "PromocodeNotBestDiscountException",
                        "PromocodePositionsNotSelectedException",
                        "PromocodeConditionNotPassedException",
                        "PromocodeHandoverTypeMismatchException"
                    )
                    // The flow is cold: it runs only when emitAll below collects it, inside the
                    // same transformLatest run.
                    flow {
                        // statusSuccess holds RestStatus.ERROR and is used for throwables that are
                        // not a ServerException; statusFailure is used for ServerException. Both
                        // supply the serverKey sent to analytics.
                        val statusSuccess = RestStatus.ERROR
                        val statusFailure = RestStatus.FAILURE
                        val healthInfo = generateHealthInfo()
                        when (val response =
                            cartCheckoutRepository.cartPromocodeAdd(healthInfo, promocode)) {
                            is NetworkResult.Success -> {
                                // Adapter-specific success effects go out first, ahead of the
                                // generic success analytics effect.
                                adapter
                                    .additionalSuccessEffects(promocode)
                                    .forEach { emit(it) }
                                emit(
                                    adapter.promoEffect(
                                        PromoEffect.Analytics.ApplyingPromoStatusResult(
                                            couponStatus = "success",
                                        )
                                    )
                                )
                                // Under the redesign experiment no Apply.Success is emitted, so
                                // only the effects above signal success.
                                if (!adapter.expRedesignPromocode(getState)) {
                                    emit(adapter.promoEffect(PromoEffect.Apply.Success(true)))
                                }
                            }
                            is NetworkResult.Error -> {
                                val originalThrowable = response.originalThrowable
                                val error = response.error
                                // apiError is null when the error is not an ApiErrorNew, which
                                // leaves isApiError null and sends the error down the plain error
                                // paths.
                                val apiError = error as? ApiErrorNew
                                // isApiError is not a boolean: it holds a PermittedError when the
                                // error qualifies and null otherwise.
                                val isApiError = apiError?.let {
                                    val condition: String? =
                                        apiError.conditions
                                    // Because && binds tighter than ||, an error is permitted
                                    // either when conditions are present and the class is
                                    // allowlisted, or when its code names a gateway promo error code
                                    // entry, whatever the conditions.
                                    if (
                                        (
                                                (condition != null && condition.isNotEmpty()) ||
                                                        apiError.data?.conditions != null
                                                ) &&
                                        (
                                                allowedCommonErrorClasses
                                                    .any {
                                                        apiError
                                                            .errorClass
                                                            ?.endsWith(it) == true
                                                    }
                                                    )
                                    ||
                                    CartPromoCodeAdd409Response.Code
                                        .entries
                                        .any { code -> code.name == apiError.code }
                                    ) {
                                        // This cast requires every qualifying ApiErrorNew to also
                                        // be a BaseNetworkError; otherwise it throws a
                                        // ClassCastException inside the flow.
                                        val baseError: BaseNetworkError =
                                            error as BaseNetworkError
                                        // descriptionApplying takes the top-level conditions
                                        // first. The elvis reacts only to null, so an empty string
                                        // there is kept rather than replaced by data.conditions.
                                        PromoEffect.Apply.PermittedError(
                                            baseNetworkError = baseError,
                                            message = apiError.message.toString(),
                                            descriptionApplying =
                                                condition ?: apiError.data?.conditions
                                        )
                                    } else {
                                        null
                                    }

                                }
                                // The status-result effect is emitted only for permitted errors,
                                // and it is emitted before any Apply effect.
                                isApiError?.let {
                                    emit(
                                        adapter.promoEffect(
                                            PromoEffect.Analytics.ApplyingPromoStatusResult(
                                                couponStatus = originalThrowable
                                                    ?.let { throwable ->
                                                        if (throwable is ServerException) {
                                                            statusFailure
                                                        } else {
                                                            statusSuccess
                                                        }
                                                    }
                                                    ?.serverKey
                                                    .toString()
                                            )
                                        )
                                    )
                                }
                                // Without an original throwable nothing is logged. A non-permitted
                                // error becomes Apply.Error with the API message, or the
                                // formatter's text for a null throwable, and never offers the
                                // sheet. A permitted error gets no Apply effect here at all.
                                if (originalThrowable == null) {
                                    if (isApiError == null) {
                                        val textErr =
                                            cartErrorTextFormatter.getSnackbarErrorText(null as Throwable?)
                                        emit(
                                            adapter.promoEffect(
                                                PromoEffect.Apply.Error(
                                                    error = Exception(apiError?.message ?: textErr),
                                                    message = apiError?.message ?: textErr,
                                                    willShowPromoSheet = false
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // Logging uses the cart id, user and delivery type that were
                                    // captured before the request was made.
                                    logger.logError(
                                        originalThrowable,
                                        adapter.screen(
                                            cartId,
                                            userId,
                                            receivingMethod,
                                            getState
                                        ),
                                        ErrorType.SNACK_BAR_ERROR
                                    )
                                    // The formatted text serves both the plain error message and
                                    // the bottom sheet below.
                                    val text =
                                        cartErrorTextFormatter
                                            .getSnackbarErrorText(originalThrowable)
                                    adapter
                                        .additionalErrorEffects(originalThrowable)
                                        .forEach { emit(it) }
                                    // This one flag decides both willShowPromoSheet and whether
                                    // the sheet is shown: it is true only when the auto-fill
                                    // toggle is on and the redesign experiment is off for this
                                    // state.
                                    val isExpAutoFillCoupon =
                                        togglesRepository
                                            .expAutoFillCoupon() &&
                                                !adapter.expRedesignPromocode(getState)
                                    // A permitted error takes precedence over a generic Error
                                    // built from the throwable and the formatted text.
                                    val contextApply =
                                        isApiError
                                            ?: PromoEffect.Apply.Error(
                                                originalThrowable,
                                                text,
                                                isExpAutoFillCoupon
                                            )
                                    when (contextApply) {
                                        is PromoEffect.Apply.Error -> {
                                            emit(adapter.promoEffect(contextApply))
                                        }
                                        is PromoEffect.Apply.PermittedError -> {
                                            // The PermittedError is rebuilt so that
                                            // willShowPromoSheet follows isExpAutoFillCoupon; the
                                            // instance built earlier did not set it.
                                            emit(
                                                adapter.promoEffect(
                                                    PromoEffect.Apply.PermittedError(
                                                        baseNetworkError =
                                                            contextApply.baseNetworkError,
                                                        message = contextApply.message,
                                                        willShowPromoSheet =
                                                            isExpAutoFillCoupon,
                                                        descriptionApplying =
                                                            contextApply.descriptionApplying
                                                    )
                                                )
                                            )
                                        }
                                        else -> Unit
                                    }
                                    // The copied code is cleared on every failure that carries a
                                    // throwable, whether the error is permitted or not.
                                    copiedPromocodeCache.clearPromocode()
                                    if (isExpAutoFillCoupon) {
                                        // The sheet reads state again instead of reusing getState,
                                        // so it receives the newest state value at this point.
                                        adapter
                                            .showBottomSheet(
                                                state.first(),
                                                promocode,
                                                text
                                            )
                                            .forEach { emit(it) }
                                        // While suspended here, a newly arriving effect cancels
                                        // this run through transformLatest, and the analytics
                                        // below are then skipped.
                                        delay(300)
                                    }
                                }
                                // The analytics below run for every error result, with or without
                                // a throwable.
                                val applyType =
                                    if (isAutoFillCoupon) {
                                        ApplyType.AUTO
                                    } else {
                                        ApplyType.SELF
                                    }
                                // The copy is used only to carry applyType into the request
                                // report.
                                val validState = promoState.copy(applyType = applyType)
                                val status = getStatusAboutPromoCode(
                                    apiError?.conditions
                                )
                                // Despite its name, this holds the snackbar text for the
                                // throwable, or null when there is none; null is sent as an empty
                                // string.
                                val isErrorStatus =
                                    originalThrowable
                                        ?.let { throwable ->
                                            cartErrorTextFormatter.getSnackbarErrorText(
                                                throwable
                                            )
                                        }
                                // Result key: a ServerException gives FAILURE.serverKey and other
                                // throwables give ERROR.serverKey. With no throwable the key is
                                // "success", even though the call returned an error.
                                // cartId.toString() sends "null" when no cart is cached.
                                analytics.requestCoupon(
                                    source,
                                    originalThrowable
                                        ?.let { throwable ->
                                            if (throwable is ServerException) {
                                                statusFailure
                                            } else {
                                                statusSuccess
                                            }
                                        }
                                        ?.serverKey
                                        ?: "success",
                                    cartId.toString(),
                                    validState.applyType,
                                    isErrorStatus ?: "",
                                    receivingMethod,
                                    userId,
                                    status
                                )

                                // The shown event fires only for status "shown", and only from
                                // checkout while the cart redesign toggle is on. Delivery type and
                                // cart are read afresh here rather than taken from the values
                                // captured before the request.
                                if (status == "shown" &&
                                    (
                                            !togglesRepository.expCartRedesignPromocode() ||
                                                    source == CartAnalyticsSource.CHECKOUT
                                            )
                                ) {
                                    val deliveryType =
                                        addressesService.currentDeliveryType().name
                                    val getCacheCart = cartCache.getCart()
                                    analytics.infoAboutPromocodeShown(
                                        source,
                                        cartId,
                                        deliveryType,
                                        getCacheCart?.userId.toString(),
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // With an empty code, exactly one EmptyError effect is emitted, with no
                    // request, logging or analytics.
                    val promoEffect = adapter.promoEffect(PromoEffect.Apply.EmptyError)
                    flowOf(promoEffect)
                }
                // Whichever flow was chosen is emitted into the transformLatest collector, so it
                // stops if a newer effect cancels this run.
                emitAll(promo)
            }
    }

    /**
     * Binds the middleware to one store. Each function field either converts between that store's
     * Effect or State and the promo types, or supplies store-specific effects, screen data and
     * experiment flags, so the same request logic can serve different stores.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<PromoEffect>,
        val getPromoState: (State) -> PromoState,
        val promoEffect: (PromoEffect) -> Effect,
        val additionalSuccessEffects: (String) -> List<Effect>,
        val additionalErrorEffects: (Throwable) -> List<Effect>,
        val screen: (String?, String, String, State) -> Screens,
        val expRedesignPromocode: (State) -> Boolean,
        val showBottomSheet: (
            state: State,
            promocodeText: String,
            errorText: String?
        ) -> List<Effect>,
        val isNewUser: (State) -> Boolean,
        val currentPromoEffect: (Effect) -> PromoEffect?
    )
}
