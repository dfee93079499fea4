/*
 * Returns the parcelable stored under "args" in the fragment's arguments as
 * AdvertisingInfoArguments.
 */
package com.torletor.platform.cart.finish.content

import android.os.Parcelable
import com.torletor.platform.sharedoverlays.advertisinginfo.AdvertisingInfoArguments
import com.torletor.platform.sharedoverlays.advertisinginfo.AdvertisingInfoFragment

class ScrollableBlockArgsLambda(private val fragment: AdvertisingInfoFragment) : Function0<AdvertisingInfoArguments> {
    override fun invoke(): AdvertisingInfoArguments {
      // requireArguments throws when the fragment has no bundle, and a missing key or another
      // parcelable type fails requireNotNull.
      return requireNotNull(fragment.requireArguments().getParcelable<Parcelable>("args") as? AdvertisingInfoArguments) {
        "Args should not be null"
      }
    }
  }
