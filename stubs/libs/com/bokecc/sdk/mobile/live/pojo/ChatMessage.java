// Stand-in for the CC live SDK's ChatMessage (com.bokecc.sdk.mobile.live): one chat line; time is seconds
// since the live began.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {
    private final String userId;
    private final String userName;
    private final String message;
    private final String time;
    private final boolean isPublic;

    public ChatMessage(String userId, String userName, String message, String time, boolean isPublic) {
        this.userId = userId;
        this.userName = userName;
        this.message = message;
        this.time = time;
        this.isPublic = isPublic;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getMessage() { return message; }
    public String getTime() { return time; }
    public String getAvatar() { return ""; }
    public boolean isPublic() { return isPublic; }
}
