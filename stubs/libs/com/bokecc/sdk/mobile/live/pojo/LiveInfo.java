// Stand-in for the CC live SDK's LiveInfo (com.bokecc.sdk.mobile.live): when the live began.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveInfo {
    private final String liveStartTime;

    public LiveInfo(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveStartTime() { return liveStartTime; }
}
