// Stand-in for com.xiaomi.ad.mediation.rewardvideoad.MMAdReward of the Xiaomi ad-mediation
// SDK: the reward a watched video earned.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
