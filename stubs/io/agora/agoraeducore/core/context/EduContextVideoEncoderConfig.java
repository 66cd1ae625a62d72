// Stand-in for Agora's classroom video encoder settings.
package io.agora.agoraeducore.core.context;

public class EduContextVideoEncoderConfig {
    public final int videoDimensionWidth;
    public final int videoDimensionHeight;
    public final int frameRate;
    public final int bitrate;
    public final int mirrorMode;

    public EduContextVideoEncoderConfig(int videoDimensionWidth, int videoDimensionHeight, int frameRate, int bitrate, int mirrorMode) {
        this.videoDimensionWidth = videoDimensionWidth;
        this.videoDimensionHeight = videoDimensionHeight;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.mirrorMode = mirrorMode;
    }
}
