/*
 * Two unrelated jobs share one Function0 and are chosen by classId. With 0, an analytics flag is
 * read and returned as a Toggle whose enabled state is that flag. With any other id, a
 * SubscriptionPaymentMethodViewModel is resolved for a SubscriptionPaymentMethodFragment. To do
 * this, the subscriptions component is taken from the Application and its factory is wrapped. A
 * ViewModelProviderImpl built from the fragment's store and creation extras is then asked for the
 * model under a key made from the class name. The file-wide suppression lets the code refer to
 * members that Kotlin would otherwise reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.talrolor.config

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodComponent
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodFactory
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodFragment
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelProviderImpl
import com.lansatec.core.feature.getComponent
import errors.ErrorOutline
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda46(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // This flag is read through getAnalyticsFeatureValue, not getFeatureValue.
                val analyticsFeatureValue = (receiver as ToggleProvider)
                    .getAnalyticsFeatureValue("is_firebase_analytics_enabled")
                Toggle("is_firebase_analytics_enabled", analyticsFeatureValue, enabled = analyticsFeatureValue)
            }
            else -> {
                val fragment = receiver as SubscriptionPaymentMethodFragment
                // requireContext throws if the fragment is not attached. The application context
                // must be an Application for getComponent to be reached.
                val applicationContext = fragment.requireContext().applicationContext
                val subscriptionPaymentMethodFactory: SubscriptionPaymentMethodComponent.Factory =
                    (applicationContext as Application).getComponent(SubscriptionsApi::class.java)
                        .subscriptionPaymentMethodFactory
                // The component's factory is wrapped so that the provider below can create the
                // view model with the component's dependencies.
                val factory = SubscriptionPaymentMethodFactory(subscriptionPaymentMethodFactory)
                // The fragment's own store scopes the model to this fragment. Repeated calls with
                // the same key return the same instance while that store lives.
                val viewModelStore: ViewModelStore = fragment.viewModelStore
                val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
                val impl = ViewModelProviderImpl(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = SubscriptionPaymentMethodViewModel::class
                val qualifiedName = modelClass.qualifiedName
                val model: SubscriptionPaymentMethodViewModel?
                if (qualifiedName != null) {
                    // The key uses the same prefix-plus-qualified-name form as ViewModelProvider's
                    // default key, so it matches lookups made through the standard provider.
                    model = impl.getViewModel(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                        modelClass
                    )
                } else {
                    // qualifiedName is null only for local and anonymous classes. In that case
                    // ErrorOutline.fail is called and null is returned.
                    ErrorOutline.fail("Local and anonymous classes can not be ViewModels")
                    model = null
                }
                model
            }
        }
    }
}
