/*
 * List adapter delegate for BnplPaymentItem rows: isForItem claims the item, bind writes its
 * amount and details text, and getItemKey keys rows by hashCode.
 */
package spay.payment;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

public final class BnplPaymentItemBinder extends CardItemAdapter {
	@Override
	public final void bind(ViewBinding viewBinding, Object obj) {
		BnplPaymentItemBinding bnplPaymentItemOrderDetailsBinding = (BnplPaymentItemBinding) viewBinding;
		BnplPaymentItem bnplPaymentItem = (BnplPaymentItem) obj;
		// The root view's context resolves the item's text references.
		Context context = bnplPaymentItemOrderDetailsBinding.root.getContext();
		bnplPaymentItemOrderDetailsBinding.amountText.setText(ResourceTextHelper.resolveText(bnplPaymentItem.amount, context));
		bnplPaymentItemOrderDetailsBinding.detailsText.setText(ResourceTextHelper.resolveText(bnplPaymentItem.details, context));
	}

	@Override
	public final boolean isForItem(Object obj) {
		return obj instanceof BnplPaymentItem;
	}

	@Override
	public final Integer getItemKey(Object obj) {
		// Items with the same hashCode get the same key; this assumes isForItem already returned
		// true, or the cast fails.
		return ((BnplPaymentItem) obj).hashCode();
	}

	public BnplPaymentItemBinder(Function3 function3) {
		super(function3);
	}
}
