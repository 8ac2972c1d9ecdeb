package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's reward video request parameters (com.heytap.msp.mobad). */
public class RewardVideoAdParams {
    public final long fetchTimeout;

    RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private long fetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(fetchTimeout);
        }
    }
}
