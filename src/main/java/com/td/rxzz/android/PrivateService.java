/*
 * Shows a consent dialog that cannot be cancelled. Its message has two clickable titles, and
 * tapping one opens a second dialog with a WebView that loads a fixed policy page. The two buttons
 * report the user's choice through the listener passed to the constructor. The Activity given is
 * the host for every dialog and inflater, so showPrivate must be called on its UI thread while it
 * is alive.
 */
package com.td.rxzz.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class PrivateService {

    /**
     * Hosts the dialogs and inflates their layouts. When it is null, showPrivate returns without
     * showing anything and showPrivWebContent reports onCancel.
     */
    private Activity activity;
    /**
     * Called directly by both consent buttons and by showPrivWebContent's null path, so it must be
     * non-null before any of them run.
     */
    private TermsofServiceListener listener;

    public PrivateService(Activity ac, TermsofServiceListener listener) {
        this.activity = ac;
        this.listener = listener;
    }

    /**
     * Opens the policy page at url in a dialog styled with CustomerTheme. It is reached only from
     * the two spans in showPrivate. Closing it returns to the consent dialog, which stays open
     * underneath.
     */
    private void showPrivWebContent(String url) {
        if (activity == null) {
            this.listener.onCancel();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomerTheme);
        View contentView = activity.getLayoutInflater().inflate(R.layout.priv_alert_web, null);

        WebView webView = contentView.findViewById(R.id.priv_web);
        WebSettings settings = webView.getSettings();
        // 支持 JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置 Cache 模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持 localStorage
        settings.setDomStorageEnabled(true);
        // 支持数据库
        settings.setDatabaseEnabled(true);
        // 支持使用宽视图窗口,使网页更缩小
        settings.setUseWideViewPort(true);

        // 允许混合内容（Http 和 Https）
        // Android 5.0 之后，默认不允许加载http与https混合内容，需要设置webview允许其加载混合网络协议内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);

        // 监听
        webView.setWebViewClient(new WebViewClient(){
            /**
             *  拦截 URL
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this same view and returning true keeps link navigation
                // inside the dialog instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the page from loading when its certificate fails, instead of
                // proceeding.
                handler.cancel();
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: "+ url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: "+ url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            /**
             * 处理 alert
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the page's alert() text in a native dialog with one OK button.
                // result.confirm() runs right away, so the page script resumes without waiting for
                // the tap, and returning true marks the alert as handled.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            }
        });

        //同意
        TextView sure = contentView.findViewById(R.id.sure);
        // This button only closes the web dialog and records no consent. Agreement is left to the
        // consent dialog's own buttons.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Builds and shows the consent dialog, or does nothing if there is no activity. The custom
     * layout supplies the message and both buttons, and the spans link the two titles to
     * showPrivWebContent.
     */
    public void showPrivate() {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog alertPrivate = builder.create();
        String value = "欢迎您进入《葫芦娃热血战争》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《用户服务协议》和《隐私保护指引》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n点击\"同意\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
        SpannableStringBuilder style = new SpannableStringBuilder(value);
        // 用户协议
        String keyWord1 = "《用户服务协议》";
        // indexOf gives the first position of the title inside value, so the span covers exactly
        // the title's characters. For example, the span runs from start1 to start1 plus the length
        // of the eight-character title.
        int start1 = value.indexOf(keyWord1);
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivWebContent("https://policy.example/agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set and super is not called, so the underline that
                // ClickableSpan draws by default does not appear.
                ds.setColor(Color.parseColor("#2a90d7"));//设置可点击字体的颜色
            }
        };
        style.setSpan(userAgreement, start1, start1 + keyWord1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私保护政策
        String keyWord2 = "《隐私保护指引》";
        int start2 = value.indexOf(keyWord2);
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivWebContent("https://policy.example/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2a90d7")); //设置可点击字体的颜色
            }
        };
        style.setSpan(privacy, start2, start2 + keyWord2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View view = LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);
        TextView text = view.findViewById(R.id.pri_alert_dialog_message);
        TextView yes = view.findViewById(R.id.pri_alert_dialog_yes);
        TextView no = view.findViewById(R.id.pri_alert_dialog_pri);

        text.setText(style);
        // Without LinkMovementMethod the ClickableSpans receive no taps and the titles stay plain
        // text.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree notifies the listener before dismissing. Reject dismisses first and then
                // notifies, and in SplashActivity that notification finishes the activity.
                listener.onAgree();
                alertPrivate.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });

        // Back and outside taps cannot close the dialog, so one of the two buttons is the only way
        // out.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // Called after show() because showing an AlertDialog installs its default layout, which
        // would otherwise replace this custom view.
        alertPrivate.setContentView(view);
    }
}
