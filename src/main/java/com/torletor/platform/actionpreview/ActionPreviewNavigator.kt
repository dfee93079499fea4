/*
 * Turns ActionPreviewCommand values into calls on ActionPreviewAndroidNavigation: go back, show a
 * new ActionPreviewFragment, or open action details. Callers must ask canExecute before execute,
 * because execute accepts any Command but handles only this sealed type.
 */
package com.torletor.platform.actionpreview

import androidx.core.os.bundleOf
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewFragment
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewParcelable
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class ActionPreviewNavigator(
    private val actionPreviewFragmentNavigation: ActionPreviewAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is ActionPreviewCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast throws ClassCastException for any other Command, so canExecute has to
        // pass first.
        val safeCommand = command as ActionPreviewCommand
        when (safeCommand) {
            is ActionPreviewCommand.Back -> {
                actionPreviewFragmentNavigation.back()
            }

            is ActionPreviewCommand.OpenActionPreview -> {
                actionPreviewFragmentNavigation.navigateToActionPreview(
                    ActionPreviewFragment().apply {
                        // The fragment reads its input from the bundle key "arguments". The
                        // command has no values for the third and fifth parcelable positions, so
                        // null is passed there. The market type is passed as its raw value, or
                        // null when absent.
                        arguments = bundleOf(
                            "arguments" to ActionPreviewParcelable(
                                safeCommand.typeId,
                                safeCommand.pageId,
                                null,
                                safeCommand.deliveryType,
                                null,
                                safeCommand.marketType?.value
                            )
                        )
                    }
                )
            }

            is ActionPreviewCommand.OpenActionDetails -> {
                actionPreviewFragmentNavigation.navigateToDetailsAction(safeCommand.args)
            }
        }
    }
}
