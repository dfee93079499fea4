/*
 * Turns coupon navigation commands into screens. canExecute claims only CouponsCommand instances,
 * and execute must be called only for those; it then picks the branch for the command's subtype.
 * Screen branches build a fragment, pack the command's arguments into a parcelable stored in the
 * fragment's arguments bundle, and hand the fragment to CouponsAndroidNavigation. The remaining
 * branches forward values straight to it. The class keeps no state of its own beyond that
 * navigation object.
 */
package com.torletor.platform.coupons

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.coupons.allcoupons.AllCouponsFragment
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArgumentsParcelable
import com.torletor.platform.coupons.api.CouponsAndroidNavigation
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsFragment
import com.torletor.platform.coupons.transfer.inputcode.InputCodeArgumentsParcelable
import com.torletor.platform.coupons.transfer.inputcode.InputCodeFragment
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneArgumentsParcelable
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.netclient.error.ApiErrorNewParcelable
import com.torletor.platform.netclient.error.InternetErrorParcelable

/**
 * Owns no screens itself; every branch of execute ends in a call on androidNavigation.
 */
class CouponsNavigator(
    val androidNavigation: CouponsAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean = command is CouponsCommand

    override fun execute(command: Command) {
        // Casts and smart-casts the command; a command that fails canExecute throws
        // ClassCastException here, so canExecute must be checked first.
        command as CouponsCommand

        when (command) {
            is CouponsCommand.AllCouponsScreen -> {
                val screen =
                    AllCouponsFragment().apply {
                        // Stored under "ARGUMENTS", which must match the key AllCouponsFragment
                        // reads; the transfer screens below use "ARGS" instead.
                        arguments =
                            bundleOf(
                                "ARGUMENTS" to
                                    AllCouponsScreenArgumentsParcelable(
                                        command.args.source,
                                        command.args.preselectedType
                                    )
                            )
                    }
                androidNavigation.openAllCouponsScreen(screen)
            }

            is CouponsCommand.OpenCouponDetails -> {
                // The details screen is built by the fragment's own factory from the command's
                // args, unlike the other screens, which set their arguments here.
                val screen = FullScreenCouponsFragment.newInstance(command.args)
                androidNavigation.openCouponDetails(screen)
            }

            is CouponsCommand.ReplaceCouponDetails -> {
                // Same fragment as OpenCouponDetails; only the navigation call differs,
                // replaceCouponDetails instead of openCouponDetails.
                val screen = FullScreenCouponsFragment.newInstance(command.args)
                androidNavigation.replaceCouponDetails(screen)
            }

            is CouponsCommand.OpenInputPhoneScreen -> {
                val screen =
                    InputPhoneFragment().apply {
                        arguments =
                            Bundle().apply {
                                // Copies code, title and id into the parcelable positionally, so
                                // the argument order must follow InputPhoneArgumentsParcelable's
                                // constructor parameters.
                                putParcelable(
                                    "ARGS",
                                    InputPhoneArgumentsParcelable(
                                        command.args.couponCode,
                                        command.args.couponTitle,
                                        command.args.couponId
                                    )
                                )
                            }
                    }
                androidNavigation.openInputPhoneScreen(screen)
            }

            is CouponsCommand.OpenInputCodeScreen -> {
                val screen =
                    InputCodeFragment().apply {
                        arguments =
                            Bundle().apply {
                                // Named arguments copy each field across; only the error needs
                                // conversion, since the domain error is turned into a parcelable
                                // counterpart before it goes into the bundle.
                                putParcelable(
                                    "ARGS",
                                    InputCodeArgumentsParcelable(
                                        couponCode = command.args.couponCode,
                                        phone = command.args.phone,
                                        cachedUserPhone = command.args.cachedUserPhone,
                                        couponTitle = command.args.couponTitle,
                                        nextTryAllowedAt = command.args.nextTryAllowedAt,
                                        couponId = command.args.couponId,
                                        error =
                                            when (val error = command.args.error) {
                                                // No pending error: the input code screen gets a
                                                // null error.
                                                null -> {
                                                    null
                                                }

                                                is ApiErrorNew -> {
                                                    // All seven fields are copied positionally, e.g.
                                                    // httpCode as the second argument, so their order
                                                    // must match ApiErrorNewParcelable's constructor.
                                                    ApiErrorNewParcelable(
                                                        error.code,
                                                        error.httpCode,
                                                        error.message,
                                                        error.nextTryAllowedAt,
                                                        error.errorClass,
                                                        error.errorType,
                                                        error.description
                                                    )
                                                }

                                                is InternetError -> {
                                                    // Maps by constant name, so each InternetError name
                                                    // must also exist in InternetErrorParcelable for the
                                                    // lookup to succeed.
                                                    InternetErrorParcelable.valueOf(error.name)
                                                }
                                            }
                                    )
                                )
                            }
                    }
                androidNavigation.openInputCodeScreen(screen)
            }

            is CouponsCommand.OpenFullScreenBarcode -> {
                // No fragment is built here; the barcode args go to the navigation object
                // unchanged.
                androidNavigation.openFullScreenBarcode(command.args)
            }

            is CouponsCommand.Back -> {
                androidNavigation.navigateBack()
            }

            is CouponsCommand.OpenSkuDetails -> {
                // Forwards the goods, source and recommendation id as received, without
                // conversion.
                androidNavigation.navigateToSkuDetails(
                    command.goods,
                    command.productPageSource,
                    command.recommendationId
                )
            }
            is CouponsCommand.BackToStartedScreen -> {
                // screenKey picks the screen to return to; its meaning is left to
                // backToStartedScreen.
                androidNavigation.backToStartedScreen(command.screenKey)
            }
        }.toString() // used as an expression so the when must be exhaustive
    }
}
