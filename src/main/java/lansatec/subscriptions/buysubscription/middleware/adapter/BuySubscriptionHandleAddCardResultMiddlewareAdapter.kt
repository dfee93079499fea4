package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware

/**
 * Adapts the buy subscription screen to [HandleAddCardResultMiddleware]
 */
internal class BuySubscriptionHandleAddCardResultMiddlewareAdapter(
    emptyStateProvider: (BuySubscriptionState) -> PaymentState,
    paymentEffectMapper: (PaymentEffect) -> BuySubscriptionEffect,
    keepCard: Boolean,
    isNewCard: Boolean,
    source: CardAdditionSource
) : HandleAddCardResultMiddleware.Adapter<BuySubscriptionEffect, BuySubscriptionState>(
    emptyStateProvider,
    paymentEffectMapper,
    keepCard,
    isNewCard,
    source
)
