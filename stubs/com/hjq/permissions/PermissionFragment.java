// Replacement for XXPermissions: the headless fragment that asks the system.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private XXPermissions request;
    private OnPermission callback;

    static void ask(Activity activity, XXPermissions request, List<String> missing, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = request;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String permission : request.permissions) {
            if (XXPermissions.isHasPermission(getActivity(), permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                quick |= !shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!denied.isEmpty() && !quick && request.constant) {
            requestPermissions(denied.toArray(new String[0]), 1);
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, false);
        callback.noPermission(denied, quick);
    }
}
