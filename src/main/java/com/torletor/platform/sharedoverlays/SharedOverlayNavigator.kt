/*
 * Turns shared overlay commands into Android sheet and dialog operations. canExecute accepts only
 * SharedOverlayCommand instances, and execute then branches on the concrete command. OpenAdult
 * converts the domain operation into a parcelable and shows the adult sheet under a fixed tag.
 * DismissAdult closes the sheet by that same tag. OpenAdvertisingInfo packs its three strings into
 * arguments and shows the info fragment. Each fragment gets its data through a Bundle, so every
 * value put there must be a type that bundleOf accepts.
 */
package com.torletor.platform.sharedoverlays

import androidx.core.os.bundleOf
import com.torletor.platform.goods.android.parcelable.OperationBeforeAdultCheckParcelable
import com.torletor.platform.goods.android.parcelable.OperationTypeParcelable
import com.torletor.platform.goods.android.parcelable.toParcelable
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.sharedoverlays.adult.AdultSheetFragment
import com.torletor.platform.sharedoverlays.advertisinginfo.AdvertisingInfoArguments
import com.torletor.platform.sharedoverlays.advertisinginfo.AdvertisingInfoFragment
import ru.talrolor.ui.sharedoverlays.integration.SharedOverlayAndroidNavigationImpl

/**
 * Silences deprecation warnings for every call in the class.
 */
@Suppress("DEPRECATION")
internal class SharedOverlayNavigator(
    private val androidNavigation: SharedOverlayAndroidNavigationImpl
) : Navigator {

    override fun canExecute(command: Command): Boolean = command is SharedOverlayCommand

    override fun execute(command: Command) {
        // The cast throws ClassCastException for any other Command, so callers must check
        // canExecute first.
        command as SharedOverlayCommand
        // The when covers every SharedOverlayCommand subtype, so a new subtype will not compile
        // until it gets a branch here.
        when (command) {
            is SharedOverlayCommand.OpenAdult -> {
                // Converts the domain operation into a Bundle-storable form. Goods operations
                // carry only an id and category operations carry only a category. For example,
                // AddGoods with goodsId 42 becomes (AddGoods, id 42, category null).
                val operation = when (command.operation) {
                    is OperationBeforeAdultCheck.AddGoods -> {
                        OperationBeforeAdultCheckParcelable(
                            operation = OperationTypeParcelable.AddGoods,
                            id = command.operation.goodsId,
                            category = null
                        )
                    }

                    is OperationBeforeAdultCheck.OpenGoods -> {
                        OperationBeforeAdultCheckParcelable(
                            operation = OperationTypeParcelable.OpenGoods,
                            id = command.operation.goodsId,
                            category = null
                        )
                    }

                    is OperationBeforeAdultCheck.OpenListing -> {
                        // The category is converted to its parcelable form before it goes into the
                        // Bundle.
                        val parcelableCategory = command.operation.category.toParcelable()
                        OperationBeforeAdultCheckParcelable(
                            operation = OperationTypeParcelable.OpenListing,
                            id = null,
                            category = parcelableCategory
                        )
                    }

                    is OperationBeforeAdultCheck.OpenSubcategory -> {
                        val parcelableCategory = command.operation.category.toParcelable()
                        OperationBeforeAdultCheckParcelable(
                            operation = OperationTypeParcelable.OpenSubcategory,
                            id = null,
                            category = parcelableCategory
                        )
                    }

                    // Nothing and None carry no data and map to their own operation types with
                    // both fields null.
                    OperationBeforeAdultCheck.Nothing -> {
                        OperationBeforeAdultCheckParcelable(operation = OperationTypeParcelable.Nothing, id = null, category = null)
                    }

                    OperationBeforeAdultCheck.None -> {
                        OperationBeforeAdultCheckParcelable(operation = OperationTypeParcelable.None, id = null, category = null)
                    }
                }

                // The name passed here must equal the tag used by DismissAdult. If the two
                // differ, the sheet can no longer be closed by command.
                androidNavigation.showOverlay(
                    fragment = AdultSheetFragment().apply {
                        // The operation is stored under the key "operation", and anything that
                        // reads these arguments must use the same key.
                        arguments = bundleOf(
                            "operation" to operation,
                        )
                    },
                    tag = "AdultSheetFragment",
                )
            }

            // Dismissal goes through the navigator's dismissDialog, not through showOverlay, and
            // only the tag links it to the sheet that was shown.
            SharedOverlayCommand.DismissAdult -> {
                androidNavigation.navigator.dismissDialog(
                    tag = "AdultSheetFragment",
                )
            }

            is SharedOverlayCommand.OpenAdvertisingInfo -> {
                // Copies the command's fields one to one into the argument object.
                val args = AdvertisingInfoArguments(
                    title = command.title,
                    advertisingInfoText = command.advertisingInfoText,
                    advertisingReference = command.advertisingReference,
                )

                androidNavigation.showOverlay(
                    fragment = AdvertisingInfoFragment().apply {
                        // Stored under "args". bundleOf throws IllegalArgumentException at runtime
                        // if AdvertisingInfoArguments is not a type that bundleOf supports.
                        arguments = bundleOf("args" to args)
                    },
                    tag = "AdvertisingInfoFragment"
                )
            }
        }
    }
}
