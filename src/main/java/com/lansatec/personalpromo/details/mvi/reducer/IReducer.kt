package com.lansatec.personalpromo.details.mvi.reducer

internal typealias IReducer<Event, State> = (Event, State) -> State
