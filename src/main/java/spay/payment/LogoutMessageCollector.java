/*
 * Flow collector that shows each emitted logout message in the binding's messageView, using the
 * fragment's string resource for empty messages.
 */
package spay.payment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.R;

public final class LogoutMessageCollector implements FlowCollector {
	public final LogoutViewBinding binding;
	public final LogoutFragment fragment;

	public LogoutMessageCollector(LogoutViewBinding binding, LogoutFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	public final Object emit(Object obj, Continuation continuation) {
		// Emitted values must be String or null; any other type fails the cast.
		String str = (String) obj;
		TextView textView = this.binding.messageView;
		// An empty message falls back to the default text; null clears the view
		if (str != null && str.length() == 0) {
			str = this.fragment.getString(R.string.spay_successful_logout);
		}
		textView.setText(str);
		// This collector never suspends, so it returns Unit directly.
		return Unit.INSTANCE;
	}
}
