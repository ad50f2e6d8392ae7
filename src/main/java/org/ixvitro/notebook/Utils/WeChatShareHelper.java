/*
 * Shares a bitmap to WeChat through the open SDK. createApi builds the IWXAPI and registers the
 * app id, and its result is passed to shareImage. shareImage wraps the bitmap in an image message
 * and sends it either to a chat or to the timeline.
 */
package org.ixvitro.notebook.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatShareHelper{
    /**
     * Never assigned, so it holds the int default 0.
     */
    private static int sessionScene;
    private static int timelineScene = SendMessageToWX.Req.WXSceneTimeline;

    public static IWXAPI createApi(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }

    public static void shareImage(IWXAPI wxApi, Bitmap bitmap, int target){
        WXImageObject mediaObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current time in milliseconds as the request's transaction id, so two shares in
        // the same millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A target of 0 sends to sessionScene, and any other value, including negatives, sends to
        // the timeline.
        req.scene = target == 0 ? sessionScene : timelineScene;
        wxApi.sendReq(req);
    }
}
