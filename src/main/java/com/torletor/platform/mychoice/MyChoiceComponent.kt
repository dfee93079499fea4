/*
 * Factory contract that builds the Dagger subcomponent implementation for MyChoice from its
 * arguments.
 */
package com.torletor.platform.mychoice

import com.torletor.platform.mychoice.di.`DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl`

interface MyChoiceComponent {
    interface Factory {
        fun create(arguments: MyChoiceArguments): `DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl`
    }
}
