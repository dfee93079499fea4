/*
 * Wraps a non-null parameter type list; getParameterTypes returns a fresh set, dropping duplicates
 * and order.
 */
package spay.payment;

import java.util.HashSet;
import java.util.List;

public final class MethodSignature {
	public final List parameterTypes;

	public MethodSignature(List list) {
		list.getClass();
		this.parameterTypes = list;
	}

	public final HashSet getParameterTypes() {
		return new HashSet(this.parameterTypes);
	}
}
