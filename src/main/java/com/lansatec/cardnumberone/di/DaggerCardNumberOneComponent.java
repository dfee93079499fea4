package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardNumberOneApi;

import dagger.internal.Preconditions;

public final class DaggerCardNumberOneComponent {
  private DaggerCardNumberOneComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CardNumberOneDependencies cardNumberOneDependencies;

    private Builder() {
    }

    public Builder dependencies(CardNumberOneDependencies cardNumberOneDependencies) {
      this.cardNumberOneDependencies = Preconditions.checkNotNull(cardNumberOneDependencies);
      return this;
    }

    public CardNumberOneApi build() {
      Preconditions.checkBuilderRequirement(cardNumberOneDependencies, CardNumberOneDependencies.class);
      return new DaggerCardNumberOneComponent$CardNumberOneComponentImpl(cardNumberOneDependencies);
    }
  }
}
