// Stand-in for the CC live SDK's RoomInfo (com.bokecc.sdk.mobile.live): the room that was entered.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
