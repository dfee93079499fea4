package com.torletor.kmp.addpet

import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.mvi.model.ScreenModel

public typealias AddPetComponent = ScreenModel<AddPetPublicState, AddPetEffect, AddPetPublicState>
