/*
 * Sends each effect it is given straight to the interactor held in the view model's dependencies.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

internal class EffectForwarder(
  private val model: ZooClubViewModel
) : (ZooClubEffect) -> Unit {
  override fun invoke(effect: ZooClubEffect) {
    model.dependencies.interactor.effect(effect)
  }
}
