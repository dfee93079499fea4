/*
 * Builds the toggle for exp_profile_favoriteCategoriesWidget and supplies view model wiring for
 * two screens. For subscriptions, it joins the fragment's arguments with the factory taken from
 * the Application's SubscriptionsApi component in a MySubscriptionsFactory. A ViewModelProvider
 * bound to the fragment's store then returns the view model. The goods categories factory wraps
 * the fragment's own viewModelFactory.
 */
package ru.talrolor.config

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFactory
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFragment
import lansatec.subscriptions.mysubscriptions.MySubscriptionsViewModel
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModelFactory
import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_profile_favoriteCategoriesWidget" experiment. */
internal fun ToggleProvider.exp_profile_favoriteCategoriesWidget(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_profile_favoriteCategoriesWidget"))
    // Enabled mirrors isEnabled of the mapped experiment value.
    Toggle(
        key = "exp_profile_favoriteCategoriesWidget",
        value = expValues,
        description = "CMS-виджет Любимые категории в Профиле",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}

/** Creates the view model of the subscriptions screen for the given fragment. */
internal fun createMySubscriptionsViewModel(fragment: MySubscriptionsFragment): MySubscriptionsViewModel {
    val arguments = fragment.fragmentArguments
    // requireContext throws if the fragment is not attached, so call this only while it is.
    val applicationContext = fragment.requireContext().applicationContext
    // The cast throws ClassCastException if the application context is not an Application.
    val mySubscriptionsFactory = (applicationContext as Application)
        .getComponent(SubscriptionsApi::class.java)
        .mySubscriptionsFactory
    val factory = MySubscriptionsFactory(arguments, mySubscriptionsFactory)
    // Keyed on the fragment's viewModelStore, repeated calls return the stored instance while that
    // store lives, so the factory runs only on the first request.
    return ViewModelProvider(
        fragment.viewModelStore,
        factory,
        fragment.defaultViewModelCreationExtras,
    )[MySubscriptionsViewModel::class]
}

/** Creates the view model factory of the goods categories screen. */
internal fun createGoodsCategoriesViewModelFactory(fragment: GoodsCategoriesFragment): GoodsCategoriesViewModelFactory =
    GoodsCategoriesViewModelFactory(fragment.viewModelFactory)
