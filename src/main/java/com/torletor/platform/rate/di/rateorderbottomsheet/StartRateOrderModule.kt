/*
 * Nests a member-less interactor module class inside a holder object.
 */
package com.torletor.platform.rate.di.rateorderbottomsheet

public object StartRateOrderModule {

    public class RateOrderBottomSheetInteractorModule
}
