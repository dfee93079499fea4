package com.torletor.kmp.addpet

import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import kotlinx.coroutines.flow.Flow

public typealias AddPetStoreMiddleware = (Flow<AddPetEffect.Output>, Flow<AddPetPublicState>) -> Flow<AddPetEffect>
