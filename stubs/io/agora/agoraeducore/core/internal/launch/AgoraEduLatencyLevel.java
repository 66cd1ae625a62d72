// Stand-in for Agora's classroom latency levels.
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduLatencyLevel {
    AgoraEduLatencyLevelLow,
    AgoraEduLatencyLevelUltraLow
}
