/*
 * Declares how Android code opens a given MyChoiceFragment.
 */
package com.torletor.platform.mychoice.api

import com.torletor.platform.mychoice.MyChoiceFragment

interface MyChoiceAndroidNavigation {

    fun navigateToMyChoice(myChoiceFragment: MyChoiceFragment)

}
