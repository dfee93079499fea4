package ru.talrolor.config

import lansatec.subscriptions.mysubscriptions.MySubscriptionsArgumentsParcelable
import lansatec.subscriptions.mysubscriptions.MySubscriptionsFragment
import android.os.Parcelable
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.torletor.platform.subscriptions.api.toDomain
import ru.talrolor.config.model.Toggle

/** Toggle for the "update_app_if_full_screen_error" feature. */
internal fun ToggleProvider.update_app_if_full_screen_error(): Toggle<Boolean> = let { provider ->
    val featureValue = provider.getFeatureValue("update_app_if_full_screen_error", false)
    // Value and enabled share one read, so a missing feature keeps the toggle disabled.
    Toggle(
        key = "update_app_if_full_screen_error",
        value = featureValue,
        description = "Показывать сценарий обновления на full screen error",
        enabled = featureValue,
    )
}

/** Reads the subscriptions screen arguments from the fragment's "ARGUMENTS" parcelable. */
internal fun readMySubscriptionsArguments(fragment: MySubscriptionsFragment): MySubscriptionsArguments {
    // requireArguments throws when the fragment has no bundle. A bundle lacking ARGUMENTS fails
    // with IllegalArgumentException carrying the message below.
    val parcelable = requireNotNull(fragment.requireArguments().getParcelable<Parcelable>("ARGUMENTS")) {
        "Arguments must be set"
    }
    // A Parcelable of any other type under ARGUMENTS throws ClassCastException here.
    val argumentsParcelable = parcelable as MySubscriptionsArgumentsParcelable
    // map keeps the subscription order, and an empty parcelled list gives an empty domain list.
    return MySubscriptionsArguments(
        argumentsParcelable.actualSubscriptions.map { it.toDomain() },
        argumentsParcelable.hasCouponSubscriptions,
    )
}
