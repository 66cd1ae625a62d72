// Stand-in for the uni-app runtime's handle on a JavaScript callback.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invokeAndKeepAlive(Object data);
}
