package spay.payment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt$PromptInfo;
import androidx.biometric.BiometricViewModel;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelProviderImpl;

import common.ErrorLogger;

import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CancellableContinuationImpl;

import spay.sdk.R;
import spay.sdk.RedirectActivity;

/**
 * Shows a biometric prompt on the redirect activity and suspends until BiometricAuthCallback
 * resumes with the result. failedAttempts is shared by every callback created here.
 */
public final class BiometricAuthenticator implements RedirectHandler {
    public final AppScope eventLogger;
    public int failedAttempts;
    public final Preferences2 host;

    public BiometricAuthenticator(Preferences2 host, AppScope eventLogger) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.eventLogger = eventLogger;
    }

    @Override
    public final Object onRedirectResult(RedirectActivity redirectActivity, int i, Continuation continuation) {
        // A cancellable continuation turns the callback-based prompt into this suspending call;
        // the callback resumes it.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        // Prompt callbacks are delivered on the activity's main executor.
        Executor executor = ContextCompat.getMainExecutor(redirectActivity);
        Intrinsics.checkNotNullExpressionValue(executor, "executor");
        BiometricAuthCallback biometricAuthCallback = new BiometricAuthCallback(cancellableContinuationImpl, this);
        // If any check below fails, the method logs and returns null without showing a prompt or
        // resuming the continuation.
        if (redirectActivity != null) {
            FragmentManager supportFragmentManager = redirectActivity.getSupportFragmentManager();
            ViewModelStore viewModelStore = redirectActivity.getViewModelStore();
            ViewModelProvider.Factory defaultViewModelProviderFactory = redirectActivity.getDefaultViewModelProviderFactory();
            CreationExtras defaultViewModelCreationExtras = redirectActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter(viewModelStore, "store");
            Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
            Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
            // The view model is looked up under the lifecycle library's default key, so
            // BiometricFragment reads the same instance and receives this executor and callback.
            ViewModelProviderImpl viewModelProviderImpl = new ViewModelProviderImpl(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
            KClass orCreateKotlinClass = Reflection.factory.getOrCreateKotlinClass(BiometricViewModel.class);
            String qualifiedName = orCreateKotlinClass.getQualifiedName();
            if (qualifiedName != null) {
                BiometricViewModel biometricViewModel = (BiometricViewModel) viewModelProviderImpl.getViewModel$lifecycle_viewmodel_release("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), orCreateKotlinClass);
                biometricViewModel.mClientExecutor = executor;
                biometricViewModel.mClientCallback = biometricAuthCallback;
                Context resContext = redirectActivity.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(resContext, "fragmentActivity.baseContext");
                String string = resContext.getString(R.string.spay_full_emission_biometric_title);
                String string2 = resContext.getString(R.string.spay_full_emission_biometric_subtitle);
                String negativeText = resContext.getString(R.string.spay_full_emission_biometric_negative);
                // A non-empty title is required, and exactly one of these must hold: non-empty
                // negative button text, or device credential allowed.
                if (!TextUtils.isEmpty(string)) {
                    boolean isDeviceCredentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(255);
                    if ((!TextUtils.isEmpty(negativeText)) || isDeviceCredentialAllowed) {
                        if ((!TextUtils.isEmpty(negativeText)) && isDeviceCredentialAllowed) {
                            ErrorLogger.log("Negative text must not be set if device credential authentication is allowed.");
                        } else {
                            BiometricPrompt$PromptInfo promptInfo = new BiometricPrompt$PromptInfo(string, string2, negativeText);
                            // Starting is refused when there is no fragment manager or its state
                            // is already saved. The method then returns null without
                            // suspending.
                            if (supportFragmentManager == null) {
                                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                                return null;
                            } else if (supportFragmentManager.isStateSaved()) {
                                Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                                return null;
                            } else {
                                // An existing BiometricFragment is reused by its tag. Otherwise
                                // one is added and pending transactions run at once, so it is
                                // attached before use.
                                BiometricFragment biometricFragment = (BiometricFragment) supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                                if (biometricFragment == null) {
                                    biometricFragment = new BiometricFragment();
                                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                                    beginTransaction.doAddOp(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                                    beginTransaction.commitAllowingStateLoss();
                                    supportFragmentManager.executePendingTransactions();
                                }
                                FragmentActivity activity = biometricFragment.getActivity();
                                if (activity == null) {
                                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                                } else {
                                    BiometricViewModel biometricViewModel2 = biometricFragment.mViewModel;
                                    biometricViewModel2.mPromptInfo = promptInfo;
                                    // No crypto object, so the result is not bound to a key.
                                    biometricViewModel2.mCryptoObject = null;
                                    if (biometricFragment.isManagingDeviceCredentialButton()) {
                                        biometricFragment.mViewModel.mNegativeButtonTextOverride = biometricFragment.getString(com.icemobile.lenta.prod.R.string.confirm_device_credential_password);
                                    } else {
                                        biometricFragment.mViewModel.mNegativeButtonTextOverride = null;
                                    }
                                    // If the fragment manages the credential button and
                                    // canAuthenticate reports anything other than success (0), the
                                    // credential confirmation screen opens instead of the prompt.
                                    if (biometricFragment.isManagingDeviceCredentialButton() && new BiometricManager(new BiometricManager.DefaultInjector(activity)).canAuthenticate() != 0) {
                                        biometricFragment.mViewModel.mIsAwaitingResult = true;
                                        biometricFragment.launchConfirmCredentialActivity();
                                    } else if (biometricFragment.mViewModel.mIsDelayingPrompt) {
                                        // A delayed prompt is shown after 600 ms.
                                        biometricFragment.mHandler.postDelayed(new BiometricFragment.ShowPromptForAuthenticationRunnable(biometricFragment), 600L);
                                    } else {
                                        biometricFragment.showPromptForAuthentication();
                                    }
                                }
                            }
                            this.eventLogger.log(new MetricEvent(MetricAction.LC_BIO_AUTH_START, 5, 12, null, null, null, null, 120));
                            // Suspends until one of the callback methods resumes the continuation.
                            return cancellableContinuationImpl.getResult();
                        }
                    } else {
                        ErrorLogger.log("Negative text must be set and non-empty.");
                    }
                } else {
                    ErrorLogger.log("Title must be set and non-empty.");
                }
            } else {
                ErrorLogger.log("Local and anonymous classes can not be ViewModels");
            }
        } else {
            ErrorLogger.log("FragmentActivity must not be null.");
        }
        return null;
    }

    @Override
    public final Object awaitRedirect(Continuation continuation, RedirectActivity redirectActivity) {
        // Checks availability only: true exactly when canAuthenticate returns 0,
        // BiometricManager's success code.
        return Boolean.valueOf(new BiometricManager(new BiometricManager.DefaultInjector(redirectActivity)).canAuthenticate() == 0);
    }
}
