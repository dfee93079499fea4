/*
 * Supplies MyChoiceApi through DoubleCheckContainer, whose factory builds the Dagger component
 * from a new MyChoiceScreenModule and the given dependencies.
 */
package com.torletor.platform.mychoice.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.mychoice.MyChoiceApi

object MyChoiceContainer : DoubleCheckContainer<MyChoiceApi, MyChoiceDependencies>({ dependencies: MyChoiceDependencies ->
    DaggerMyChoiceDaggerComponent.factory().create(MyChoiceScreenModule(), dependencies)
})
