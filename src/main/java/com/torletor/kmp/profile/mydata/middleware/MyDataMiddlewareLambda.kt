/*
 * Turns a stream of my-data screen effects into analytics log calls, or hands two strings to a
 * promocode widget middleware's logger as a warning, depending on the integer fixed at
 * construction. Both behaviours share one untyped two-argument invoke. Each branch therefore casts
 * its arguments to the types it expects, and a wrong type fails at that cast with
 * ClassCastException. In the analytics branch, each Analytics effect is mapped to a named event
 * with optional parameters and logged in onEach, and the resulting flow is then passed to
 * emptyFlatMap.
 */
package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.CmsPromocodeWidgetUpdatesMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Shared two-argument lambda: [classId] 0 builds the my-data analytics flow,
 * any other id logs a warning through a promocode widget middleware.
 */
internal class MyDataMiddlewareLambda(private val classId: Int, private val arg: Any?) :
    (Any?, Any?) -> Any? {
    /**
     * Only classId selects the branch. For id 0, p2 is ignored, while every other id requires both
     * p1 and p2 to be strings.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> {
                // For id 0, arg must be an Analytics instance, and this cast fails before any flow
                // is built.
                val analytics = arg as Analytics
                // The cast checks only Flow<*>, not the element type. filterIsInstance below then
                // drops every element that is not a MyDataEffect.Analytics.
                val effects = p1 as Flow<*>
                (
                    effects.filterIsInstance<MyDataEffect.Analytics>().onEach { effect ->
                        val event = when (effect) {
                            is MyDataEffect.Analytics.ViewUser -> AnalyticsEvent(
                                "view_user_params",
                                mapOf(
                                    "avatar" to AnalyticsValue.Flag(effect.hasAvatar),
                                    "name" to AnalyticsValue.Text(effect.fullName),
                                    "birthday" to AnalyticsValue.Text(effect.birthday),
                                    "sex" to AnalyticsValue.Text(effect.sex),
                                    "is_max_age_verified" to AnalyticsValue.Flag(effect.hasAdultAgeVerified),
                                ),
                            )

                            // Object effects are matched by equality, while effects with data use
                            // is checks so that fields such as hasAvatar or errorMessage are
                            // reached through a smart cast. The when has no else branch, so as an
                            // expression it compiles only by covering every Analytics subtype.
                            MyDataEffect.Analytics.ChangePhonePressed -> AnalyticsEvent(
                                "change_phone_number_pressed",
                            )

                            // Every max_age_verify event carries the same single source parameter
                            // with the value profile. Only the error variant below adds a second
                            // key.
                            MyDataEffect.Analytics.MaxAgeVerifyPressed -> AnalyticsEvent(
                                "max_age_verify_pressed",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            MyDataEffect.Analytics.MaxAgeVerifyShown -> AnalyticsEvent(
                                "max_age_verify_shown",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            MyDataEffect.Analytics.MaxAgeVerifyConfirmPressed -> AnalyticsEvent(
                                "max_age_verify_confirm_pressed",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            MyDataEffect.Analytics.MaxAgeVerifyFaqPressed -> AnalyticsEvent(
                                "max_age_verify_faq_pressed",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            MyDataEffect.Analytics.MaxAgeVerifyClosed -> AnalyticsEvent(
                                "max_age_verify_closed",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            MyDataEffect.Analytics.MaxAgeVerifySuccess -> AnalyticsEvent(
                                "max_age_verify_success",
                                buildMap { put("source", AnalyticsValue.Text("profile")) },
                            )

                            is MyDataEffect.Analytics.MaxAgeVerifyError -> AnalyticsEvent(
                                "max_age_verify_error",
                                buildMap {
                                    put("source", AnalyticsValue.Text("profile"))
                                    // The error variant's map holds two entries, source and then
                                    // error_message, and the message is passed through as text
                                    // unchanged.
                                    put("error_message", AnalyticsValue.Text(effect.errorMessage))
                                },
                            )

                            is MyDataEffect.Analytics.AddEmailPressed -> AnalyticsEvent(
                                "add_email_pressed",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )

                            is MyDataEffect.Analytics.EditEmailPressed -> AnalyticsEvent(
                                "edit_email_pressed",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )

                            // mapOf with one pair gives a map with the same content as the
                            // buildMap form used for the max_age_verify events.
                            MyDataEffect.Analytics.SaveEmailSuccess -> AnalyticsEvent(
                                "save_email_success",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )

                            is MyDataEffect.Analytics.SaveEmailError -> throw NullPointerException()

                            // Like change_phone_number_pressed, the logout and delete-account
                            // events are built from the name alone, without a parameter map.
                            MyDataEffect.Analytics.LogoutSuccess -> AnalyticsEvent(
                                "logout_success",
                            )

                            MyDataEffect.Analytics.DeleteAccount -> AnalyticsEvent(
                                "delete_account",
                            )

                            MyDataEffect.Analytics.ConfirmEmailPressed -> AnalyticsEvent(
                                "confirm_email_pressed",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )

                            // CodeSent and CodeSentError are reported under confirm_email_ event
                            // names, with the same profile source.
                            MyDataEffect.Analytics.CodeSent -> AnalyticsEvent(
                                "confirm_email_sent_success",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )

                            MyDataEffect.Analytics.CodeSentError -> AnalyticsEvent(
                                "confirm_email_sent_error",
                                mapOf("source" to AnalyticsValue.Text("profile")),
                            )
                        }
                        // Logging runs inside onEach, so events are sent only while the returned
                        // flow is collected, once per collected effect. The effect itself
                        // continues downstream unchanged.
                        analytics.log(event)
                    }
                ).emptyFlatMap<MyDataEffect.Analytics, Any?>()
            }

            else -> {
                // For any id other than 0, arg must be a CmsPromocodeWidgetUpdatesMiddleware.
                val middleware = arg as CmsPromocodeWidgetUpdatesMiddleware
                // p1 and p2 become the logger's first two arguments, and null is passed as the
                // third.
                middleware.logger.logWarning(p1 as String, p2 as String, null)
                // Unit is returned explicitly so that this branch, like the flow branch, yields a
                // value for the Any? result.
                Unit
            }
        }
    }
}
