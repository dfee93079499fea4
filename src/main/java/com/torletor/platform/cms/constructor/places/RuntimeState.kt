package com.torletor.platform.cms.constructor.places

internal class RuntimeState<State> {
    var pageState: PageState = PageState.IDLE
    var latestState: State? = null
    var currentParams: CmsPlacesLoadParams? = null
}
