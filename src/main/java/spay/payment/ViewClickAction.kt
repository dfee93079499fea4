/*
 * Click handler that ignores the clicked view and sends ViewClicked to the fragment's binding,
 * which must be a HelpersActionHandler or the cast throws.
 */
package spay.payment

import android.view.View

public class ViewClickAction(public val owner: HelpersFragment) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        (owner.binding as HelpersActionHandler).onAction(ViewClicked)
    }
}
