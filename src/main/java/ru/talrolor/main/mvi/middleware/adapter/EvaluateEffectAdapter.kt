/*
 * Maps the rating middleware's two result types onto main-activity navigation effects: an
 * OrderRate opens the Order evaluation screen and an OrderItemForRate opens the OrderOld one.
 */
package ru.talrolor.main.mvi.middleware.adapter

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware
import ru.talrolor.main.mvi.MainActivityEffect

/**
 * Stateless, so one instance can serve every call.
 */
class EvaluateEffectAdapter :
    EvaluateMiddleware.EffectAdapter<MainActivityEffect>() {

    override fun invoke(rate: OrderRate): MainActivityEffect =
        MainActivityEffect.Navigation.Evaluate.Order(rate)

    override fun invoke(orderItemsForRate: OrderItemForRate): MainActivityEffect =
        MainActivityEffect.Navigation.Evaluate.OrderOld(orderItemsForRate)
}
