// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, zbar flavour): not served here; the real one drives
// the device camera through native zbar code. The zbar scanner view
// as the layouts name it.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
