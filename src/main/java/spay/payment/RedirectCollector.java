/*
 * Collects fake bank auth data from a flow. For each value it starts RedirectActivity from the
 * fragment's activity, with that data attached under the FAKE_BANK_AUTH_INTENT_KEY extra.
 */
package spay.payment;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;
import spay.sdk.domain.model.FakeBankAuthData;

public final class RedirectCollector implements FlowCollector {
    public final FakeBankFragment fragment;

    public RedirectCollector(FakeBankFragment fakeBankFragment) {
        this.fragment = fakeBankFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FakeBankAuthData fakeBankAuthData = (FakeBankAuthData) obj;
        FakeBankFragment fakeBankFragment = this.fragment;
        Intent intent = new Intent(fakeBankFragment.getContext(), RedirectActivity.class);
        intent.putExtra("FAKE_BANK_AUTH_INTENT_KEY", fakeBankAuthData);
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so an emission then fails here.
        fakeBankFragment.requireActivity().startActivity(intent);
        return Unit.INSTANCE;
    }
}
