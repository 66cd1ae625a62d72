/*
 * Loads PermissionModule through the script start's loader and keeps each result its listener
 * reports, as JSON text, in results. Permission answers go through UniAppStart.answer, so each one
 * must follow a request the module has just issued.
 */
package com.android.mylibrary;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static cn.seltano.mba.UniAppStart.answer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.seltano.mba.UniAppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionModuleTest {
    private final List<Object> results = new ArrayList<>();
    private Activity page;
    private PermissionModule module;

    @Before
    public void load() throws Exception {
        page = Robolectric.setupActivity(Activity.class);
        module = (PermissionModule) UniAppStart.load(page).get("PermissionModule");
    }

    @Test
    public void statusQueryFollowsTheGrantAndSettingsOpenForThisApp() {
        // No listener is set yet, and the expected list holds nothing from this first query.
        module.isHasPermission(CAMERA);
        module.setResultListener(results::add);
        module.isHasPermission(CAMERA);
        shadowOf(page.getApplication()).grantPermissions(CAMERA);
        module.isHasPermission(CAMERA);
        module.gotoSettingPermissions();
        // The settings screen opens on this app's details page, named by the package URI.
        assertEquals("package:cn.seltano.mba#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end",
                shadowOf(page).getNextStartedActivity().toUri(0));
        assertEquals("[{\"code\":0,\"permission\":\"android.permission.CAMERA\",\"status\":false}, "
                + "{\"code\":0,\"permission\":\"android.permission.CAMERA\",\"status\":true}]", results.toString());
    }

    @Test
    public void requestIsAskedAgainUntilGrantedOrDeniedForGood() {
        // Trace: camera is refused for good before any listener exists, so it adds nothing. Audio
        // is first denied with the rationale shown, which makes the request ask again, and the
        // second answer grants it, code 1. Contacts refused for good gives code 2 with a desc
        // text, and camera still reads as not granted.
        module.getPermission(CAMERA);
        answer(page, false, false);
        module.setResultListener(results::add);
        module.getPermission(RECORD_AUDIO);
        answer(page, false, true);
        answer(page, true, false);
        module.getPermission("android.permission.READ_CONTACTS");
        answer(page, false, false);
        module.isHasPermission(CAMERA);
        assertEquals("[{\"code\":1,\"permission\":\"android.permission.RECORD_AUDIO\",\"status\":true}, "
                + "{\"code\":2,\"permission\":\"android.permission.READ_CONTACTS\",\"status\":false,\"desc\":\"用户永久拒绝权限\"}, "
                + "{\"code\":0,\"permission\":\"android.permission.CAMERA\",\"status\":false}]",
                results.toString());
    }
}
