/*
 * Activity whose behaviour comes entirely from its DCloud WeChat payment callback base class.
 */
package cn.seltano.mba.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
