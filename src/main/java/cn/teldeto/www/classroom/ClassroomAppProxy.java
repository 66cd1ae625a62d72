/*
 * Uni-app application hook whose main-process and sub-process creation callbacks both do nothing.
 */
package cn.teldeto.www.classroom;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class ClassroomAppProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
