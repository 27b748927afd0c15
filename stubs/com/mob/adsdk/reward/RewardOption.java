/*
 * Stand-in for the mobtech ad SDK's RewardOption (that SDK is served by no registry): the
 * orientation and reward of a reward video request.
 */
package com.mob.adsdk.reward;

import android.app.Activity;
import android.content.res.Configuration;

public class RewardOption {
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    String mRewardName;
    int mRewardAmount;

    public static class Builder {
        private final RewardOption mOption = new RewardOption();

        public Builder(Activity activity) {
        }

        /** A Configuration orientation. */
        public Builder setOrientation(int orientation) {
            mOption.mOrientation = orientation;
            return this;
        }

        /** The stand-in's video is short and reports to no server, so this is taken as given. */
        public Builder setSkipLongTime(boolean skipLongTime) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mOption.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mOption.mRewardAmount = rewardAmount;
            return this;
        }

        public RewardOption build() {
            return mOption;
        }
    }
}
