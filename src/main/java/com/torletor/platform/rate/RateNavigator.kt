/*
 * Turns each RateCommand into calls on RateAndroidNavigation. Start-screen commands build a
 * StartRateOrderFragment, and the success command builds a SuccessRateOrderBottomSheetFragment;
 * each stores a parcelable copy of its arguments in the fragment's Bundle under "ARGUMENTS". The
 * fullScreen flag is written into that parcelable and also picks the route: bottom sheet, pushed
 * full screen, or full screen replacing the top entry.
 */
package com.torletor.platform.rate

import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.RateAndroidNavigation
import com.torletor.platform.rate.rateorder.RateOrderFragment
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.rate.startrateorder.StartRateOrderArgumentsParcelable
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArgumentsParcelable
import com.torletor.platform.rate.successrateorder.SuccessRateOrderBottomSheetFragment
import java.math.BigDecimal
import java.util.Date

internal class RateNavigator(
    private val androidNavigation: RateAndroidNavigation,
) : Navigator {

    /**
     * execute casts without checking, so callers must ask canExecute first; any other Command
     * would throw ClassCastException in the cast.
     */
    override fun canExecute(command: Command): Boolean = command is RateCommand

    override fun execute(command: Command) {
        // The when covers the sealed interface exhaustively, so adding a RateCommand variant fails
        // compilation until it gets a branch here.
        when (val navigationCommand = command as RateCommand) {
            // BackFromRate is a data object, so it is matched by equality rather than by type.
            RateCommand.BackFromRate -> androidNavigation.back()
            is RateCommand.OpenRateOrderBottomSheet -> navigateToRateOrderSheet(
                arguments = navigationCommand.args,
                fullScreen = false,
                duplicateCheckRequired = navigationCommand.duplicateCheckRequired,
            )

            is RateCommand.OpenRateOrderBottomSheetByOrderId -> navigateToRateOrderByOrderId(
                source = navigationCommand.source,
                orderId = navigationCommand.orderId,
                fullScreen = false,
            )

            is RateCommand.OpenRateOrderFullScreen -> navigateToRateOrderSheet(
                arguments = navigationCommand.args,
                fullScreen = true,
            )

            is RateCommand.ReplaceTopRateOrderFullScreen -> navigateToRateOrderSheet(
                arguments = navigationCommand.args,
                fullScreen = true,
                replaceTop = true,
            )

            is RateCommand.OpenRateOrderFullScreenByOrderId -> navigateToRateOrderByOrderId(
                source = navigationCommand.source,
                orderId = navigationCommand.orderId,
                fullScreen = true,
            )

            is RateCommand.OpenRateOrder -> {
                // RateOrderFragment builds its own arguments through newInstance, unlike the
                // start-screen fragments built below.
                androidNavigation.navigateToRateOrder(
                    fragment = RateOrderFragment.newInstance(navigationCommand.args),
                )
            }

            is RateCommand.ReplaceTopRateOrder -> {
                // The tag here is RateOrderFragment's simple class name, while the start-screen
                // replace path uses RATE_STACK_TAG.
                androidNavigation.replaceTopRateOrderFullScreen(
                    fragment = RateOrderFragment.newInstance(navigationCommand.args),
                    tag = RateOrderFragment::class.java.simpleName,
                )
            }

            is RateCommand.OpenSuccessRateOrderBottomSheet -> {
                // Every field of the command's args is copied one-to-one into
                // SuccessRateOrderArgumentsParcelable under the same "ARGUMENTS" key used for the
                // start screen.
                val fragment = SuccessRateOrderBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to
                            SuccessRateOrderArgumentsParcelable(
                                orderId = navigationCommand.args.orderId,
                                stateCode = navigationCommand.args.stateCode,
                                successRateOrderMessageType = navigationCommand.args.successRateOrderMessageType,
                                source = navigationCommand.args.source,
                                layoutIdOfCourier = navigationCommand.args.layoutIdOfCourier,
                                layoutIdOfPicker = navigationCommand.args.layoutIdOfPicker,
                                tipsSentToPicker = navigationCommand.args.tipsSentToPicker,
                                tipsSentToCourier = navigationCommand.args.tipsSentToCourier,
                            ),
                    )
                }
                androidNavigation.navigateToSuccessRateOrderBottomSheet(
                    fragment = fragment,
                )
            }

            is RateCommand.DismissDialog -> {
                androidNavigation.dismissDialog(navigationCommand.fragmentSimpleName)
            }
        }
    }

    /**
     * duplicateCheckRequired only reaches the bottom-sheet route and replaceTop only the
     * full-screen route. For example, ReplaceTopRateOrderFullScreen arrives with fullScreen=true
     * and replaceTop=true and ends in replaceTopRateOrderFullScreen tagged "rate_order_flow".
     * OpenRateOrderBottomSheet arrives with fullScreen=false and keeps its own duplicate flag.
     */
    private fun navigateToRateOrderSheet(
        arguments: OpenRateOrderArguments,
        fullScreen: Boolean,
        duplicateCheckRequired: Boolean = false,
        replaceTop: Boolean = false,
    ) {
        val fragment = StartRateOrderFragment().apply {
            // this. is required because the parameter named arguments shadows Fragment.arguments
            // inside apply. Without it, the assignment would target the read-only parameter and
            // not compile. The right-hand side deliberately reads the parameter.
            this.arguments = bundleOf(
                "ARGUMENTS" to StartRateOrderArgumentsParcelable(
                    source = arguments.source,
                    orderId = arguments.orderId,
                    goodsPictures = arguments.goodsPictures,
                    deliveryDate = arguments.deliveryDate,
                    goodsCount = arguments.goodsCount,
                    paySum = arguments.paySum,
                    stateCode = arguments.stateCode,
                    tipsSentToPicker = arguments.tipsSentToPicker,
                    tipsSentToCourier = arguments.tipsSentToCourier,
                    pickerPhone = arguments.pickerPhone,
                    pickerName = arguments.pickerName,
                    courierPhone = arguments.courierPhone,
                    courierName = arguments.courierName,
                    fullScreen = fullScreen,
                    deliveryType = arguments.deliveryType,
                    isOfflinePurchase = arguments.isOfflinePurchase,
                    goalsId = arguments.goalsId,
                    autoShow = arguments.autoShow,
                    feedbackOptions = ArrayList(arguments.feedbackOptions.map { it.toParcelable() }),
                    locationFormat = arguments.locationFormat,
                ),
            )
        }

        // Both full-screen branches reuse the same fragment; only the bottom-sheet call takes
        // duplicateCheckRequired.
        if (fullScreen) {
            if (replaceTop) {
                androidNavigation.replaceTopRateOrderFullScreen(fragment, RATE_STACK_TAG)
            } else {
                androidNavigation.navigateToRateOrderFullScreen(
                    fragment = fragment,
                    source = arguments.source,
                )
            }
        } else {
            androidNavigation.navigateToRateOrderBottomSheet(
                fragment = fragment,
                source = arguments.source,
                duplicateCheckRequired = duplicateCheckRequired,
            )
        }
    }

    /**
     * Unlike navigateToRateOrderSheet, this is public. It fills the parcelable from only source,
     * orderId and fullScreen. Everything else is empty: no pictures or feedback options, zero
     * goods count and pay sum, the current time as deliveryDate, null contacts and codes, and
     * false flags.
     */
    fun navigateToRateOrderByOrderId(
        source: RateSource,
        orderId: String,
        fullScreen: Boolean,
    ) {
        val fragment = StartRateOrderFragment().apply {
            // No parameter is named arguments here, so the bare name resolves to the fragment's
            // property.
            arguments = bundleOf(
                "ARGUMENTS" to StartRateOrderArgumentsParcelable(
                    source = source,
                    orderId = orderId,
                    goodsPictures = emptyList(),
                    deliveryDate = Date(),
                    goodsCount = 0,
                    paySum = BigDecimal(0),
                    stateCode = null,
                    tipsSentToPicker = false,
                    tipsSentToCourier = false,
                    pickerPhone = null,
                    pickerName = null,
                    courierPhone = null,
                    courierName = null,
                    fullScreen = fullScreen,
                    deliveryType = null,
                    isOfflinePurchase = false,
                    goalsId = null,
                    autoShow = false,
                    feedbackOptions = arrayListOf(),
                    locationFormat = null,
                ),
            )
        }

        // The full-screen path here always pushes and never replaces the top entry. The bottom
        // sheet is always opened with duplicateCheckRequired=false.
        if (fullScreen) {
            androidNavigation.navigateToRateOrderFullScreen(fragment = fragment, source = source)
        } else {
            androidNavigation.navigateToRateOrderBottomSheet(
                fragment = fragment,
                source = source,
                duplicateCheckRequired = false,
            )
        }
    }

    private companion object {
        /**
         * Used only by the replace-top full-screen route in navigateToRateOrderSheet.
         */
        const val RATE_STACK_TAG = "rate_order_flow"
    }
}
