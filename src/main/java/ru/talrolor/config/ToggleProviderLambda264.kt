/*
 * Supplies three captured-object lambdas: a Toggle for exp_search_new_reviews_sorting,
 * SubscriptionManagementArguments decoded from a fragment's argument bundle, and a
 * PaymentResultViewModelFactory assembled from a payment-result fragment's delegates. classId 0
 * and 1 pick the first two, and every other value falls to the factory branch.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArgumentsParcelable
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFragment
import android.os.Parcelable
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultComponent
import com.torletor.platform.lentapay.payment.result.PaymentResultFragment
import com.torletor.platform.lentapay.payment.result.PaymentResultViewModelFactory
import com.torletor.platform.subscriptions.api.toDomain
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda264(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_new_reviews_sorting"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_new_reviews_sorting", map, "Включает сортировку отзывов в деталке товара", list, enabled)
            }
            1 -> {
                val parcelable = (captured as SubscriptionManagementFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS")
                    ?: throw IllegalArgumentException("Required value was null.")
                val argumentsParcelable = parcelable as SubscriptionManagementArgumentsParcelable
                SubscriptionManagementArguments(
                    argumentsParcelable.contentGuid,
                    argumentsParcelable.actualSubscription.toDomain(),
                    argumentsParcelable.hasCouponSubscriptions
                )
            }
            else -> {
                val fragment = captured as PaymentResultFragment
                // Reading each delegate's value resolves it at this point, and a delegate holding
                // another type fails the cast before the factory is created.
                PaymentResultViewModelFactory(
                    fragment.`viewModelFactory$delegate`.value as PaymentResultComponent.Factory,
                    fragment.`fragmentArguments$delegate`.value as PaymentResultArguments
                )
            }
        }
    }
}
