/*
 * Executes combo navigation commands. It claims any ComboCommand, builds the target fragment with
 * its arguments packed into a Bundle as a parcelable, and hands the fragment to
 * ComboAndroidNavigation; Back is forwarded unchanged. Arguments are copied field by field from
 * the plain argument classes, so a field added there is dropped unless it is also mapped here.
 */
package com.torletor.platform.combo

import androidx.core.os.bundleOf
import com.torletor.platform.combo.combodetails.android.ComboDetailsArgumentsParcelable
import com.torletor.platform.combo.combodetails.android.ComboDetailsFragment
import com.torletor.platform.combo.combolisting.android.ComboListingArgumentsParcelable
import com.torletor.platform.combo.combolisting.android.ComboListingFragment
import com.torletor.platform.combo.combolisting.android.ComboListingPreviewParcelable
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class ComboNavigator(
    private val androidNavigation: ComboAndroidNavigation
) : Navigator {

    /**
     * Only ComboCommand instances are accepted; execute has no branch for any other Command kind,
     * so one passed in anyway does nothing.
     */
    override fun canExecute(command: Command): Boolean = command is ComboCommand

    override fun execute(command: Command) {
        when (command) {
            is ComboCommand.OpenComboDetails -> {
                val args = command.args
                val fragment = ComboDetailsFragment().apply {
                    // Both fragments receive their parcelable under the same "ARGUMENTS" key;
                    // renaming it here means changing it wherever that bundle is read as well.
                    arguments = bundleOf(
                        "ARGUMENTS" to ComboDetailsArgumentsParcelable(
                            comboId = args.comboId,
                            source = args.source,
                            widgetId = args.widgetId,
                            widgetName = args.widgetName
                        )
                    )
                }
                // The arguments are set inside apply before this call, so the fragment is complete
                // when the platform navigation receives it.
                androidNavigation.navigateToComboDetails(fragment)
            }
            is ComboCommand.OpenComboListing -> {
                val args = command.args
                val fragment = ComboListingFragment().apply {
                    // Previews are mapped in order into parcelable copies and collected into an
                    // ArrayList. For example, previews with ids 5 and 7 become a two-element list
                    // holding 5 then 7, and an empty preview list gives an empty ArrayList.
                    arguments = bundleOf(
                        "ARGUMENTS" to ComboListingArgumentsParcelable(
                            pageId = args.pageId,
                            source = args.source,
                            title = args.title,
                            widgetId = args.widgetId,
                            widgetName = args.widgetName,
                            previews = ArrayList(args.previews.map { p ->
                                ComboListingPreviewParcelable(
                                    comboId = p.comboId,
                                    title = p.title,
                                    goodsIds = p.goodsIds,
                                    description = p.description,
                                    imageUrl = p.imageUrl
                                )
                            })
                        )
                    )
                }
                androidNavigation.navigateToComboListing(fragment)
            }
            is ComboCommand.Back -> androidNavigation.back()
        }
    }
}
