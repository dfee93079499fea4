package com.torletor.platform.auth.di;

import com.torletor.platform.auth.di.agreements.AgreementsModule;
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionModule;
import com.torletor.platform.auth.di.phone.EnterPhoneModule;
import com.torletor.platform.auth.di.sms.EnterSmsModule;
import com.torletor.platform.auth.di.social.SocialAuthModule;

import dagger.internal.Preconditions;

public final class DaggerAuthComponent {
  private DaggerAuthComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AuthDependencies authDependencies;

    private AuthFeatureModule authFeatureModule;

    private EnterPhoneModule enterPhoneModule;

    private EnterSmsModule enterSmsModule;

    private ConfirmPhoneCallModule confirmPhoneCallModule;

    private AuthMethodSelectionModule authMethodSelectionModule;

    private SocialAuthModule socialAuthModule;

    private AgreementsModule agreementsModule;

    private Builder() {
    }

    public Builder bindDependencies(AuthDependencies authDependencies) {
      this.authDependencies = Preconditions.checkNotNull(authDependencies);
      return this;
    }

    public Builder authFeatureModule(AuthFeatureModule authFeatureModule) {
      this.authFeatureModule = Preconditions.checkNotNull(authFeatureModule);
      return this;
    }

    public Builder enterPhoneModule(EnterPhoneModule enterPhoneModule) {
      this.enterPhoneModule = Preconditions.checkNotNull(enterPhoneModule);
      return this;
    }

    public Builder enterSmsModule(EnterSmsModule enterSmsModule) {
      this.enterSmsModule = Preconditions.checkNotNull(enterSmsModule);
      return this;
    }

    public Builder confirmPhoneCallModule(ConfirmPhoneCallModule confirmPhoneCallModule) {
      this.confirmPhoneCallModule = Preconditions.checkNotNull(confirmPhoneCallModule);
      return this;
    }

    public Builder authMethodSelectionModule(AuthMethodSelectionModule authMethodSelectionModule) {
      this.authMethodSelectionModule = Preconditions.checkNotNull(authMethodSelectionModule);
      return this;
    }

    public Builder socialAuthModule(SocialAuthModule socialAuthModule) {
      this.socialAuthModule = Preconditions.checkNotNull(socialAuthModule);
      return this;
    }

    public Builder agreementsModule(AgreementsModule agreementsModule) {
      this.agreementsModule = Preconditions.checkNotNull(agreementsModule);
      return this;
    }

    public AuthComponent build() {
      Preconditions.checkBuilderRequirement(authDependencies, AuthDependencies.class);
      Preconditions.checkBuilderRequirement(authFeatureModule, AuthFeatureModule.class);
      Preconditions.checkBuilderRequirement(enterPhoneModule, EnterPhoneModule.class);
      Preconditions.checkBuilderRequirement(enterSmsModule, EnterSmsModule.class);
      Preconditions.checkBuilderRequirement(confirmPhoneCallModule, ConfirmPhoneCallModule.class);
      Preconditions.checkBuilderRequirement(authMethodSelectionModule, AuthMethodSelectionModule.class);
      Preconditions.checkBuilderRequirement(socialAuthModule, SocialAuthModule.class);
      Preconditions.checkBuilderRequirement(agreementsModule, AgreementsModule.class);
      return new DaggerAuthComponent$AuthComponentImpl(authFeatureModule, enterPhoneModule, enterSmsModule, confirmPhoneCallModule, authMethodSelectionModule, socialAuthModule, agreementsModule, authDependencies);
    }
  }
}
