/*
 * Builds one of three values on demand from a single captured object: a Toggle for the
 * exp_search_move_complement_down experiment, the SubscriptionManagementViewModel scoped to a
 * fragment, or PaymentResultArguments rebuilt from a fragment's argument bundle. The branch that
 * classId selects decides what captured must be, and a mismatch fails with ClassCastException at
 * the cast.
 */
package ru.talrolor.config

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFactory
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementFragment
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArgumentsParcelable
import com.torletor.platform.lentapay.payment.result.PaymentResultFragment
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda263(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // The toggle is built in three steps: ExpValues.map wraps the raw feature value,
                // ExpValues.list() supplies the list argument, and the map's isEnabled becomes the
                // toggle's enabled flag.
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_move_complement_down"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_move_complement_down", map, "\"Берут вместе\" вниз и показывать в виде листинга", list, enabled)
            }
            1 -> {
                val fragment = captured as SubscriptionManagementFragment
                val value = fragment.`arguments$delegate`.value as SubscriptionManagementArguments
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch can run only while it is attached. The application context must also
                // be an Application before getComponent can be reached.
                val applicationContext = fragment.requireContext().applicationContext
                val subscriptionManagementFactory = (applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .subscriptionManagementFactory
                val factory = SubscriptionManagementFactory(value, subscriptionManagementFactory)
                val viewModelProvider = ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = SubscriptionManagementViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key matches the one ViewModelProvider.get(Class) builds by default, so any
                // lookup of this view model class in the same store returns the same instance, and
                // factory is used only when the store holds none yet.
                viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    modelClass.java
                )
            }
            else -> {
                // A missing arguments bundle makes requireArguments throw IllegalStateException,
                // and a bundle without the ARGUMENTS entry throws IllegalArgumentException here.
                val parcelable = (captured as PaymentResultFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS")
                    ?: throw IllegalArgumentException("Arguments must be set")
                val argumentsParcelable = parcelable as PaymentResultArgumentsParcelable
                val errorMessage = argumentsParcelable.errorMessage
                val nameSub = argumentsParcelable.nameSub
                val tkAddress = argumentsParcelable.tkAddress
                val type = argumentsParcelable.type
                // Maps the parcelable result type to its domain counterpart.
                val mappedType = when {
                    type == PaymentResultArgumentsParcelable.Type.PaymentCancelled ->
                        PaymentResultArguments.Type.PaymentCancelled
                    type == PaymentResultArgumentsParcelable.Type.PaymentRejected ->
                        PaymentResultArguments.Type.PaymentRejected
                    // PaymentSuccess is matched with is because it carries data; for example, a
                    // success with numReceiptItems 3 becomes the domain PaymentSuccess with 3 and
                    // the same amount. The other cases are compared by equality, and any other
                    // type, null included, throws NoWhenBranchMatchedException.
                    type is PaymentResultArgumentsParcelable.Type.PaymentSuccess ->
                        PaymentResultArguments.Type.PaymentSuccess(type.numReceiptItems, type.amount)
                    type == PaymentResultArgumentsParcelable.Type.Timeout ->
                        PaymentResultArguments.Type.Timeout
                    type == PaymentResultArgumentsParcelable.Type.SubscriptionDisabled ->
                        PaymentResultArguments.Type.SubscriptionDisabled
                    else -> throw NoWhenBranchMatchedException()
                }
                PaymentResultArguments(errorMessage, nameSub, tkAddress, mappedType)
            }
        }
    }
}
