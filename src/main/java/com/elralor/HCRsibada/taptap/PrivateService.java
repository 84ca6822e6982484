/*
 * Builds the terms-of-service consent dialog and an in-app viewer for the two linked documents.
 * showPrivate fills a non-cancelable dialog with text that has two clickable ranges, and each
 * range opens one document through showPrivWebContent. The agree and refuse buttons dismiss the
 * dialog and report to the TermsofServiceListener. showPrivWebContent shows one page in a WebView
 * inside a separate dialog and keeps followed links inside that view. Both methods do nothing when
 * the activity passed in is null.
 */
package com.elralor.HCRsibada.taptap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 协议通知
 */

public class PrivateService {

    private Activity activity;
    private TermsofServiceListener listener;

    public PrivateService(Activity activity, TermsofServiceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call inflates a fresh layout and dialog; its sure button dismisses only that dialog and
     * leaves the consent dialog open underneath.
     */
    private void showPrivWebContent(String url) {
        if (activity == null) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.Splash);
        View priv_alert_web_view = activity.getLayoutInflater().
                inflate(R.layout.priv_alert_web, null);
        WebView webView = priv_alert_web_view.findViewById(R.id.priv_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are refused, because cancel() stops the load
                // instead of proceeding.
                handler.cancel();
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);

                builder.setCancelable(false);
                builder.create().show();
                result.confirm();
                return true;
            }
        });
        TextView submitButton = priv_alert_web_view.findViewById(R.id.sure);
        //关闭
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(priv_alert_web_view);
        dialog.show();
    }

    public void showPrivate() {
        if (activity == null) {
            return;
        }
        // The dialog is created empty; its content view is set only after show(), at the end of
        // this method.
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder("欢迎您进入《火柴人战争2：奥德赛》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《用户服务协议》和《隐私保护指引》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n" +
                "点击\"同意\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。");
        // The offsets are character indices into the text above with an exclusive end (58 to 65
        // for the first link, 67 to 74 for the second), so rewording the text changes what each
        // range covers.
        contentBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                showPrivWebContent("https://docs.qq.com/doc/p/1df5a84cc61d93e64f53166d9ce7bd538f301398?dver=2.1.27232530");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so ClickableSpan's default
                // underline is not drawn.
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, 58, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                showPrivWebContent("https://docs.qq.com/doc/p/6641a6a8601ca1eab8e3e27a2d350b3c6c527ebd?dver=2.1.27232530");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, 67, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        View privateAlert = LayoutInflater.from(activity).
                inflate(R.layout.priv_alert, null);
        TextView messageView = privateAlert.findViewById(R.id.pri_alert_dialog_message);
        TextView yesView = privateAlert.findViewById(R.id.pri_alert_dialog_yes);
        TextView refuseView = privateAlert.findViewById(R.id.pri_alert_dialog_pri);
        messageView.setText(contentBuilder);
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        //点击同意后，按正常流程
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree calls the listener and then dismisses; refuse dismisses first and then
                // calls onCancel, which in MainActivity finishes the activity.
                listener.onAgree();
                alertPrivate.dismiss();
            }
        });
        //点击拒绝
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });
        // Not cancelable, so neither the back key nor an outside tap closes it; only the two
        // buttons do.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // setContentView comes after show() because an AlertDialog installs its own layout when it
        // is first shown, and that layout would replace a view set earlier.
        alertPrivate.setContentView(privateAlert);
    }
}
