/*
 * Binds the contract to the generic Model with this screen's state and effect types.
 */
package com.torletor.platform.mychoice.local

import com.torletor.platform.mvi.model.Model

interface MyChoiceLocalModelContract : Model<MyChoiceLocalState, MyChoiceLocalEffect>
