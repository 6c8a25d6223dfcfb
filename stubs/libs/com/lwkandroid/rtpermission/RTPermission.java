// Stand-in for RTPermissionLib (com.lwkandroid.rtpermission), which no registry serves: asks for runtime
// permissions through a headless fragment and reports all granted, or the ones denied.
package com.lwkandroid.rtpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;

import java.util.ArrayList;
import java.util.List;

public class RTPermission {
    private static final String TAG = "RTPermissionFragment";
    private static final int REQUEST_CODE = 0x7A11;

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void start(Activity activity, OnPermissionResultListener listener) {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
            }
            if (denied.isEmpty()) {
                listener.onAllGranted(permissions);
                return;
            }
            if (Build.VERSION.SDK_INT < 23 || !(activity instanceof FragmentActivity)) {
                listener.onDeined(denied.toArray(new String[0]));
                return;
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.request(permissions, denied.toArray(new String[0]), listener);
        }
    }

    public static class RequestFragment extends Fragment {
        private String[] all;
        private OnPermissionResultListener listener;

        void request(String[] all, String[] toAsk, OnPermissionResultListener listener) {
            this.all = all;
            this.listener = listener;
            requestPermissions(toAsk, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) return;
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
            }
            OnPermissionResultListener l = listener;
            listener = null;
            if (denied.isEmpty()) l.onAllGranted(all);
            else l.onDeined(denied.toArray(new String[0]));
        }
    }
}
