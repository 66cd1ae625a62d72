// Stand-in for Agora's classroom media encryption settings.
package io.agora.agoraeducore.core.internal.launch;

public class AgoraEduMediaEncryptionConfigs {
    public final String encryptionKey;
    public final int encryptionMode;

    public AgoraEduMediaEncryptionConfigs(String encryptionKey, int encryptionMode) {
        this.encryptionKey = encryptionKey;
        this.encryptionMode = encryptionMode;
    }
}
