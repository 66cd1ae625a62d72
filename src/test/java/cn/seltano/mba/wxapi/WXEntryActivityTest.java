/*
 * Checks that WeChat can reach both callback screens by full component name. Each screen must be
 * exported in the manifest and must close itself during setup, and the pay screen must leave
 * RESULT_CANCELED.
 */
package cn.seltano.mba.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatOpensBothCallbackScreensByComponentName() {
        assertTrue(open(WXEntryActivity.class).isFinishing());
        Activity pay = open(WXPayEntryActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    /**
     * Resolution uses a throwaway page's package manager. An undeclared screen resolves to null
     * and fails here with an exception, before the screen is built.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent().setComponent(new ComponentName("cn.seltano.mba", screen.getName()));
        Activity page = Robolectric.setupActivity(Activity.class);
        assertTrue(page.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
