/*
 * Hosts a WebView in which the Baichuan trade SDK opens the page given as the "url" extra, and
 * reports the outcome to the caller through the result code. onCreate configures the WebView in
 * initWeb before calling openByUrl, because the SDK is handed that same WebView and its clients.
 * Each navigation passes through handleAuthResult. A callback URL's query is parsed into result 1
 * on success, or 0 with a "msg" extra on failure, and then the activity finishes. The close button
 * and the back key both give result 2.
 */
package com.privitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewActivity extends Activity  {

    private WebView authWeb;

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private ImageView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        getWindow().setAttributes(params);
        mTextView = (ImageView) findViewById(R.id.fh);
        // Uses result 2, the same code as onBackPressed, so the caller sees both ways of closing
        // alike.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2, null);
                finish();
            }});

        setStatusBar();
        Intent intent = getIntent();
        if(intent != null){
            String url = intent.getStringExtra("url");
            authWeb = (WebView) findViewById(R.id.webView);
            initWeb();
            openByUrl(url);
        }

    }



    @Override
    public void onBackPressed() {
        setResult(2, null);
        finish();
    }


    /**
     * 初始化webview
     */
    private void initWeb(){
        WebSettings setting = authWeb.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setSupportZoom(false);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        // Sends every navigation through handleAuthResult; returning true means it was handled
        // there.
        webViewClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleAuthResult(url);
            }
        };
        authWeb.setWebViewClient(webViewClient);

        webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        authWeb.setWebChromeClient(webChromeClient);
    }

    /**
     * 通过百川打开链接
     */
    private void openByUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");
        // The SDK loads the URL into authWeb with the clients built in initWeb. The callbacks are
        // empty, so trade outcomes never change the activity result.
        AlibcTrade.openByUrl(WebViewActivity.this, "", url, authWeb, webViewClient, webChromeClient, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Returns the text between the first and second "=" when result starts with key plus "=". For
     * example, "code=1" gives "1". "code=" gives "", because split drops the trailing empty piece
     * and leaves one element.
     */
    private String getSplitData(String result, String key){
        if(result.startsWith(key + "=")){
            String[] codeData = result.split("=");
            if(codeData.length > 1){
                return codeData[1];
            }
        }
        return "";
    }

    private boolean handleAuthResult(String url){
        if(url.startsWith("https://dtk.buydance.com/cps-tb-info")
                || url.startsWith("https://www.sybezo.com/cps-tb-info")){
            // With no "?", indexOf gives -1, so the whole URL is parsed as the query.
            String result = url.substring(url.indexOf("?") + 1);
            String code = "", subCode = "", msg = "", subMsg = "";
            String[] datas;
            if(!TextUtils.isEmpty(result)){
                datas = result.split("&");
                for(String d : datas){
                    if(d.startsWith("code=")){
                        code = getSplitData(d, "code");
                    }else if(d.startsWith("sub_code")){
                        subCode = getSplitData(d, "sub_code");
                    }else if(d.startsWith("msg")){
                        msg = getSplitData(d, "msg");
                    }else if(d.startsWith("sub_msg")){
                        subMsg = getSplitData(d, "sub_msg");
                    }
                }
                // Success needs both code and sub_code to be exactly "1"; a missing value counts
                // as failure.
                if("1".equals(code) && "1".equals(subCode)){ //授权成功通知Activity更新UI
                    setResult(1,null);
                }else{

                    String message = "授权失败";
                    try {
                        // msg wins over sub_msg, and both are URL-decoded as UTF-8. The default
                        // text stays if both are empty.
                        if(!TextUtils.isEmpty(msg)){
                            message = URLDecoder.decode(msg, "UTF-8");
                        }else if(!TextUtils.isEmpty(subMsg)){
                            message = URLDecoder.decode(subMsg, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        // 解码失败时保留默认提示
                    }

                    Intent intent = new Intent();
                    intent.putExtra("msg", message);
                    setResult(0,intent);
                }
            }
            // A callback URL always closes the activity, even when its query is empty and no
            // result was set here.
            finish();
            return true;
        }else if(url.startsWith("http")){
            authWeb.loadUrl(url);
            return true;
        }

        return false;
    }

    /**
     * Does nothing here, but a subclass can override it; onCreate calls it before the page is
     * opened.
     */
    protected void setStatusBar() {
    }
}
