/*
 * A token bucket that refills at capacity tokens per minute and holds at most capacity tokens.
 * isLimited is called once per request. The first call only records the start time and is never
 * limited. Each later call adds tokens for the elapsed time, then either consumes one or reports
 * the request as limited.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 令牌桶限流算法
 */
public final class RateLimiter {
    public final int capacity; // 桶容量
    public int tokens; // 桶内可用token
    public long lastRefillTime = -1; // 上次加token时间

    public RateLimiter(int n) {
        this.capacity = n;
        tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isLimited() {
        boolean isLimited = false;
        long lastTime = lastRefillTime;
        long now = SystemClock.elapsedRealtime();
        if (lastTime == -1) {
            lastRefillTime = now;
        } else {
            // 校准一次tokens:
            lastRefillTime = (now - lastTime) * capacity >= 60000 ? now : lastTime;
            // 计算可以放进多少份新的token，最后按总容量做限制
            double newTokens = (now - lastTime) * (capacity / 60000.0d);
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 171) + tokens + Base64DecryptUtils.decrypt(new byte[]{}, 152) + newTokens);
            // tokens is an int, so the compound assignment drops the fraction. With capacity 60, a
            // 500 ms gap adds 0.5, which truncates to nothing, and the start time is kept. Another
            // 600 ms later the gap counts as 1100 ms, which gives 1.1 and adds 1.
            tokens += newTokens;
            if (tokens > capacity) {
                tokens = capacity;
            }

            // A limited call does not consume a token.
            if(tokens < 1) {
                isLimited = true;
            } else {
                --tokens;
            }
        }

        return isLimited;
    }
}
