/*
 * Wraps an empty interactor module class in a singleton holder object.
 */
package com.torletor.platform.rate.di.sucessrateorder

public object SuccessRateOrderModule {

    class SuccessRateOrderInteractorModule
}
