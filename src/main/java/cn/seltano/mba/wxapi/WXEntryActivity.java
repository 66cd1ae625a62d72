/*
 * Activity whose behaviour comes entirely from its DCloud WeChat callback base class.
 */
package cn.seltano.mba.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
