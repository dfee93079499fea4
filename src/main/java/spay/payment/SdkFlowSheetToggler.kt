package spay.payment

import spay.sdk.RedirectActivity

internal class SdkFlowSheetToggler(
    private val activity: RedirectActivity
) {

    /**
     * Toggles the visibility of the SDK flow bottom sheet based on the current state.
     * @param shouldShow If true, the dialog is added unless one is already present;
     * if false, it is dismissed wherever it is in the fragment list.
     */
    fun toggle(shouldShow: Boolean) {
        // Locks on the activity so two concurrent toggles cannot both find no dialog and each add
        // one.
        synchronized(activity) {
            if (shouldShow) {
                if (activity.supportFragmentManager.fragments.none { it is ConfirmDialog }) {
                    activity.supportFragmentManager.beginTransaction()
                        .add(ConfirmDialog(), "SdkFlowBottomSheetDialogFragment")
                        .commitNow()
                }
            } else {
                // The whole fragment list is searched for the ConfirmDialog, as in the show branch.
                val dialog = activity.supportFragmentManager.fragments.firstOrNull { it is ConfirmDialog }
                (dialog as? ConfirmDialog)?.dismiss()
            }
        }
    }
}
