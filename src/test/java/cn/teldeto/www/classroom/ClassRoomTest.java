/*
 * Drives the ClassRoom module through the loader that the script start uses, then reads back what
 * the stub classroom SDK received. launch wraps its option text in braces, parses it leniently and
 * passes events::add as the callback, so events records every value the module reports, in order.
 * The returned config is the one the SDK singleton last stored, which the stub stores even when a
 * launch fails.
 */
package cn.teldeto.www.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import cn.seltano.mba.UniAppStart;
import com.alibaba.fastjson.JSON;

import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig;
import io.agora.classroom.sdk.AgoraClassroomSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
    /**
     * appId, userUuid, roomUuid and rtmToken are the values the stub SDK checks; leaving one out
     * makes the launch report failure, value 0.
     */
    private static final String FULL = "appId:'a',userUuid:'u',roomUuid:'r',rtmToken:'t'";
    private final List<Object> events = new ArrayList<>();
    private ClassRoom room;

    @Before
    public void load() throws Exception {
        room = (ClassRoom) UniAppStart.load(Robolectric.setupActivity(Activity.class)).get("ClassRoom");
    }

    private AgoraEduLaunchConfig launch(String options) {
        room.launch(JSON.parseObject("{" + options + "}"), events::add);
        return AgoraClassroomSDK.INSTANCE.launchConfig;
    }

    @Test
    public void everyEventReachesTheSameCallbackUntilExit() {
        launch(FULL);
        room.exit("class is over");
        launch(FULL);
        room.exit("");
        room.exit("no classroom runs");
        launch("appId:'a',userUuid:'u',roomUuid:'r'");
        room.launch(null, events::add);
        assertEquals("[1, 2, 1, 2, 0]", events.toString());
        assertEquals(1, ShadowLog.getLogsForTag("AgoraClassroomSDK").size());
    }

    @Test
    public void optionsBecomeTheLaunchConfig() {
        // An explicit region:null stays null even with boardRegion set. Without a region key,
        // boardRegion is used, and with neither the region is cn-hz. latencyLevel 1 maps to Low
        // and 2 maps to UltraLow.
        AgoraEduLaunchConfig config = launch(FULL + ",roleType:2,roomType:4,region:null,boardRegion:'eu',latencyLevel:1,"
                + "videoEncoderConfig:{bitRate:500},mediaOptions:{encryptionKey:'k',encryptionMode:3},streamState:{audioState:1}");
        assertEquals("2 4 null AgoraEduLatencyLevelLow", config.roleType + " " + config.roomType + " " + config.region + " " + config.latencyLevel);
        // bitRate:500 sets only the bitrate, and the rest default to 320x240 at 15 fps with mirror
        // mode 2. An unset videoState becomes 0, and omitted blocks stay null, as the second
        // launch shows.
        assertEquals("[{\"bitrate\":500,\"frameRate\":15,\"mirrorMode\":2,\"videoDimensionHeight\":240,\"videoDimensionWidth\":320},"
                + "{\"encryptionConfigs\":{\"encryptionKey\":\"k\",\"encryptionMode\":3}},{\"audioState\":1,\"videoState\":0}]",
                JSON.toJSONString(new Object[] {config.videoEncoderConfig, config.mediaOptions, config.streamState}));

        config = launch(FULL + ",boardRegion:'eu',latencyLevel:2");
        assertEquals("eu AgoraEduLatencyLevelUltraLow", config.region + " " + config.latencyLevel);
        assertNull(config.videoEncoderConfig);
        assertNull(config.mediaOptions);
        assertNull(config.streamState);
        assertEquals("cn-hz", launch(FULL).region);
    }
}
