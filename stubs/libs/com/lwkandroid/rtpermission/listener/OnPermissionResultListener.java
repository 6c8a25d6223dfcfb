// Stand-in for RTPermissionLib (com.lwkandroid.rtpermission), which no registry serves: the result of a request.
package com.lwkandroid.rtpermission.listener;

public interface OnPermissionResultListener {
    void onAllGranted(String[] allPermissions);

    void onDeined(String[] deniedPermissions);
}
