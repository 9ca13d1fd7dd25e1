/*
 * Shows a privacy consent dialog with ok and cancel buttons and a message whose 《…》 parts become
 * clickable, colored links. Callers set an OnLinkClickListener and call setMsg. A button tap
 * reports 1 or 0 through onClick and then dismisses the dialog. A link tap reports 1 or 2 through
 * onLinkClick, based on the exact bracketed text. Back and outside touches are ignored, so the
 * buttons are the user's only way to close it.
 */
package com.fentedex.electrocar.Utils.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.electrocar.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    //log 日志tag
    private static final String TAG = "PrivacyDialog";


    private OnLinkClickListener clickListener;

    //声明内容控件
    private TextView contentTv;

    //定义构造器
    public PrivacyDialog(Context context) {
        // Defaults to the R.style.dialog theme.
        this(context, R.style.dialog);
    }
    //定义构造器
    public PrivacyDialog(Context context, int theme) {
        super(context, theme);

        //初始化Dialog
        this.initDialog(context);
    }

    private void initDialog(Context context) {
        //初始化填充视图
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        //绑定视图控件
        TextView okTv = mainView.findViewById(R.id.dialog_ok_tv);
        TextView cancelTv = mainView.findViewById(R.id.dialog_cancel_tv);
        contentTv = mainView.findViewById(R.id.dialog_content_tv);
        //为控件设置监听
        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        //设置dialog的显示属性，是否被取消，点击其他地方是否消失等
        //设置是否点击其他位置取消dialog，false：不可以，true：可以
        this.setCanceledOnTouchOutside(false);
        //设置返回键是否起作用，false：不可以，true：可以
        this.setCancelable(false);
        this.setContentView(mainView);
    }

    /**
     * 设置普通文本内容
     * 内容内有《》包裹的部分变为超链接样式
     * @param msg
     */
    public void setMsg(String msg) {
        // Matches 《, any one character, one or more characters that are not 》, then 》.
        String patternStr="《(.[^》]+)》";

        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(msg);
        SpannableString spannableStr = new SpannableString(msg);

        int sIndex = 0;
        int contentColor = getContext().getResources().getColor(R.color.colorAccent);
        int linkColor = getContext().getResources().getColor(R.color.text_color_black);

        // Example: for 请阅读《用户协议》和《隐私政策》, the first match spans 3 to 9 and 0 to 3 gets linkColor;
        // the second match spans 10 to 16, and 9 to 10 gets linkColor.
        while (matcher.find()){
            // Text from sIndex, the end of the previous match, up to this match gets linkColor.
            spannableStr.setSpan(new ForegroundColorSpan(linkColor),sIndex,matcher.start(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The click span keeps the full match, brackets included, which MyClickSpan compares
            // against.
            spannableStr.setSpan(new MyClickSpan(matcher.group()),matcher.start(),matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new ForegroundColorSpan(contentColor),matcher.start(),matcher.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            sIndex = matcher.end();
        }
        // Colors text after the last match; with no match at all, this covers the whole message
        // from 0.
        if (sIndex < msg.length()){
            spannableStr.setSpan(new ForegroundColorSpan(linkColor),sIndex,msg.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        contentTv.setText(spannableStr);
    }

    public void setLinkListener(OnLinkClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnLinkClickListener {
        //低0 点击取消 1 点击确定
        void onClick(int flag);

        //低1 点击用户协议 2 点击隐私政策
        void onLinkClick(int flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确定点击事件
            case R.id.dialog_ok_tv:
                if (clickListener != null) {
                    clickListener.onClick(1);
                }
                break;
            //取消点击事件
            case R.id.dialog_cancel_tv:
                if (clickListener != null) {
                    clickListener.onClick(0);
                }
                break;
        }
        // Runs after the listener for either button, so each tap closes the dialog.
        dismiss();
    }

    private class MyClickSpan extends ClickableSpan {
        private String text;

        public MyClickSpan(String text) {
            this.text = text;
        }
        @Override
        public void onClick(@NonNull View widget) {
            // With no listener set, link taps do nothing.
            if (clickListener == null){
                return;
            }
            // Only these two exact texts report a link; other bracketed text looks like a link but
            // is ignored on tap.
            if (text.equals("《用户协议》")){
                clickListener.onLinkClick(1);
            }else if (text.equals("《隐私政策》")){
                clickListener.onLinkClick(2);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Does not call super, so only the underline changes here and the color comes from the
            // ForegroundColorSpan on the same range.
            ds.setUnderlineText(false);
        }

    }
}
