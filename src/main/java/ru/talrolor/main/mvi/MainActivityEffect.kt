package ru.talrolor.main.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.rate.api.data.entity.OrderRate

/**
 * Effects the reducer does not match leave the state unchanged.
 */
sealed interface MainActivityEffect {
	sealed interface Lifecycle : MainActivityEffect {
		data object OnCreate : Lifecycle
		data object OnStart : Lifecycle
	}

	/**
	 * The store dispatches this once as its initial effect.
	 */
	data object Init : MainActivityEffect

	/**
	 * Passport check succeeded.
	 */
	data object CheckPassportReady : MainActivityEffect

	/**
	 * Passport check failed with [error]. The reducer marks the check as failed
	 * and leaves isPassportReady unchanged.
	 */
	data class CheckPassportFailed(val error: BaseNetworkError?) : MainActivityEffect

	/**
	 * Retry passport check after failure. Reducer sets isPassportCheckFailed = false
	 * and clears passportCheckError.
	 */
	data object RetryPassportCheck : MainActivityEffect

	/** Направление навигации. */
	interface Navigation : MainActivityEffect {
		/**
		 * Evaluate only groups names; its classes implement Navigation, not Evaluate.
		 */
		interface Evaluate {
			data class Order(val item: OrderRate) : Navigation

			data class OrderOld(val item: OrderItemForRate) : Navigation
		}
	}

	data object FetchDataForEvaluate : MainActivityEffect
}
