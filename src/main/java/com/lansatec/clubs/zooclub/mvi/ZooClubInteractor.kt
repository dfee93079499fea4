/*
 * Contract for the zoo club model: a state/effect Model that is also a coroutine scope, which
 * ZooClubModel implements.
 */
package com.lansatec.clubs.zooclub.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface ZooClubInteractor : Model<ZooClubState, ZooClubEffect>, CoroutineScope
