/*
 * Calls the view-model screen content again, ignoring the incoming flags and always passing
 * updateChangedFlags(1) instead.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ZooClubScreenRecomposer(
  private val model: ZooClubViewModel
) : (Composer?, Int) -> Unit {
  override fun invoke(composer: Composer?, i: Int) {
    ZooClubScreenContent(model, composer, updateChangedFlags(1))
  }
}
