/*
 * Posts one form field to a server asynchronously, optionally behind a progress dialog, and routes
 * the reply to a NetReturnInterface callback chosen by its result code. sendsyn builds a fresh
 * AsyncHttpClient per call, and its response handlers pack the body or failure text into a Message
 * for myHandler to parse. The callback lives in an instance field, so each sendsyn call on the
 * same object replaces the callback used for replies still pending.
 */
package com.xr.xyls.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.view.CustomProgressDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SynHttp {
    private Context baseActivity;
    private NetReturnInterface netReturnInterface;
    /**
     * When true, sendsyn shows the progress dialog and both response paths close it; set it before
     * calling sendsyn.
     */
    private boolean waiteFlag  = true;

    public boolean isWaiteFlag() {
        return waiteFlag;
    }

    public void setWaiteFlag(boolean waiteFlag) {
        this.waiteFlag = waiteFlag;
    }

    //通过方法发送请求
    public void sendsyn(String url, String sendParams,
                        Context baseActivity, NetReturnInterface callBackInterface) {
        if(waiteFlag)
            CustomProgressDialog.show(baseActivity, false);
        this.baseActivity = baseActivity;
        this.netReturnInterface = callBackInterface;
        // A null url falls back to Gloabs.GLOAB_URL; an empty string is posted as is.
        if (url == null) {
            url = Gloabs.GLOAB_URL;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The whole payload travels as the single form field param.
        params.add("param",sendParams);
        //设置header
        client.addHeader("appversion", Gloabs.APP_VERSION);
        client.addHeader("phonetype",Gloabs.PHONE_TYPE);
        client.addHeader("usertype",Gloabs.USER_TYPE_STUDENT);
        // The sessionid header is added only when Temporary.SESSIONID is non-null and not blank
        // after trimming.
        if(Temporary.SESSIONID !=null && !Temporary.SESSIONID.trim().equals("")) {
            client.addHeader("sessionid", Temporary.SESSIONID);
        }
        client.post(url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if(waiteFlag)
                    CustomProgressDialog.close();
                // Decodes the body with the platform default charset; what 1 marks a received
                // reply for myHandler.
                String msg = new String(arg2);
                Message message = new Message();
                message.what = 1;
                Bundle data = new Bundle();
                data.putString("param",msg);
                message.setData(data);
                myHandler.sendMessage(message);
            }
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable arg3) {
                if(waiteFlag)
                    CustomProgressDialog.close();
                // Only the Throwable's text is forwarded, any response body in arg2 is dropped,
                // and what 0 routes to netError.
                String msg = new String(arg3.toString());
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putString("param",msg);
                message.setData(data);
                myHandler.sendMessage(message);
            }
        });
    }

    //Handler事件
    @SuppressWarnings("deprecation")
    private Handler myHandler = new Handler() {
        // Runs on the looper of the thread that constructed this SynHttp, because the no-argument
        // Handler binds to it.
        public void handleMessage(Message msg) {
            String param = msg.getData().getString("param");
            switch (msg.what) {
                case 0:
                    netReturnInterface.netError(param);
                    break;
                case 1:
                    //解析调用成功回调的方法
                    try {
                        JSONObject json = new JSONObject(param);
                        String recode =json.getString("recode");
                        // Code 000000 passes the whole raw body to success, while the two Gloabs
                        // codes and any other code pass only remsg.
                        if (recode.equals("000000")) {
                            netReturnInterface.success(param);
                        } else if (recode.equals(Gloabs.lOAD_ERROR)) {
                            netReturnInterface.loaderror(json.getString("remsg"));
                        } else if (recode.equals(Gloabs.IS_UPDATE_CODE)) {
                            netReturnInterface.is_update(json.getString("remsg"));
                        } else {
                            netReturnInterface.error(json.getString("remsg"));
                        }
                    } catch (JSONException e) {
                        // A non-JSON body, or one missing recode or remsg, lands here and reaches
                        // error with the exception text.
                        e.printStackTrace();
                        netReturnInterface.error(e.toString());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
