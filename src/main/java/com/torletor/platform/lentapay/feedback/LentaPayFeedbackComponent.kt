/*
 * Dagger subcomponent for the feedback screen; its factory binds the screen arguments as an
 * instance so members of the graph can inject them.
 */
package com.torletor.platform.lentapay.feedback

import com.torletor.platform.lentapay.di.`DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl`
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface LentaPayFeedbackComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance arguments: LentaPayFeedbackArguments): `DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl`
    }
}
