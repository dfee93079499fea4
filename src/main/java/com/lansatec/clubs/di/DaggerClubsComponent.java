package com.lansatec.clubs.di;

import dagger.internal.Preconditions;

public final class DaggerClubsComponent {
  private DaggerClubsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ClubsDependencies clubsDependencies;

    private Builder() {
    }

    public Builder clubsDependencies(ClubsDependencies clubsDependencies) {
      this.clubsDependencies = Preconditions.checkNotNull(clubsDependencies);
      return this;
    }

    public ClubsComponent build() {
      Preconditions.checkBuilderRequirement(clubsDependencies, ClubsDependencies.class);
      return new DaggerClubsComponent$ClubsComponentImpl(clubsDependencies);
    }
  }
}
