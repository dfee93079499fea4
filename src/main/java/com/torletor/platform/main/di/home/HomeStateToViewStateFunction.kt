/*
 * Adapts HomeStateToViewStateMapper to the Function2 type, passing a HomeState and an optional
 * bottom padding straight through and returning the mapper's HomeViewState unchanged.
 */
package com.torletor.platform.main.di.home

import com.torletor.platform.main.home.HomeStateToViewStateMapper
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.states.HomeState

class HomeStateToViewStateFunction(
    private val mapper: HomeStateToViewStateMapper,
) : Function2<HomeState, @ParameterName("bottomPadding") Int?, HomeViewState> {
    override operator fun invoke(homeState: HomeState, bottomPadding: Int?): HomeViewState {
        return mapper(homeState, bottomPadding)
    }
}
