/*
 * Holds either a fraud-check result or a coroutine dispatcher, and leaves the use-case work to
 * subclasses through run.
 */
package spay.payment;

import com.yandex.pay.core.mvi.usecases.UseCase$execute$2;

import kotlinx.coroutines.CoroutineDispatcher;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

public abstract class FraudMonResultHolder {
	public final Object value;

	public FraudMonResultHolder(FraudMonCheckResult value) {
		this.value = value;
	}

	public FraudMonResultHolder(CoroutineDispatcher value) {
		// getClass() rejects a null dispatcher with NullPointerException.
		value.getClass();
		this.value = value;
	}

	public FraudMonCheckResult getFraudMonCheckResult() {
		// Throws ClassCastException when the holder was built with a dispatcher.
		return (FraudMonCheckResult) value;
	}

	public abstract Object run(Object params, UseCase$execute$2 continuation);
}
