// Stand-in for Google's User Messaging Platform, which no registry here serves.
package com.google.android.ump;

public class ConsentRequestParameters {
  public static class Builder {
    /**
     * The tag is ignored here, unlike the real builder, which keeps it.
     */
    public Builder setTagForUnderAgeOfConsent(boolean tag) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
