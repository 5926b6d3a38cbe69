/*
 * A dialog that takes comment text and posts it to one of three endpoints, chosen by how the
 * caller set it up: a baoliao comment (setBaoliao plus setBaoliao_id), a live channel comment
 * (setIsChanel plus setChannel), or otherwise a comment on the Content given to setContent. init
 * binds the views through xUtils injection. The publish handler shows a progress dialog, and each
 * network callback dismisses it before reporting the outcome in a toast. Closing through the close
 * button or the back key while text is present needs two presses within 2800 ms, tracked in
 * lastTime.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommentPublishDialog extends Dialog {

    /**
     * Null until init runs the xUtils injection; every method that reads the typed text depends on
     * that.
     */
    @ViewInject(R.id.comment_edit)
    private EditText edit;
    private Content content;
    private Channel channel;
    private Context context;
    private boolean isBaoliao;
    private boolean isChanel;
    /**
     * The one progress dialog shared by all publish attempts; showProgressDialog reuses it while
     * it is still showing.
     */
    private ProgressDialog dialog;
    /**
     * Copied from the Content in setContent. A value above 0 makes a successful content comment
     * also request a raffle chance.
     */
    private int relatedRaffleId;
    private int relatedRaffleChance;
    private int baoliao_id;

    /**
     * Needed before a publish on the default path, which reads this.content without a null check.
     * The argument itself must be non-null because its getters are called here.
     */
    public void setContent(Content content) {
        this.content = content;
        relatedRaffleId = content.getRelatedRaffleId();
        relatedRaffleChance = content.getRelatedRaffleChance();
    }
    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    /**
     * Takes precedence over the channel flag: when both are set, onClickPublish takes the baoliao
     * branch.
     */
    public void setBaoliao() {
        isBaoliao = true;
    }
    
    public CommentPublishDialog(Context context) {
        super(context);
        init(context);
    }

    public CommentPublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Shared by all three constructors so that every instance is laid out and bound the same way.
     */
    private void init(Context context) {
        this.context = context;
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored, so the dialog closes only through the close button, the
        // back key or a successful publish.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_comment_publish, null);
        setContentView(view);
        // Binds edit and the @Event handlers to the inflated view; requestFocus below would throw
        // if this ran later.
        x.view().inject(this, view);
        edit.requestFocus();
    }

    @Event(R.id.close)
    private void onClickClose(View v) {
        // onClose returning true means the first press was swallowed to warn the user, so the
        // dialog stays open.
        if (!onClose()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unsent text is consumed on the first press; otherwise the key falls through to
        // the normal Dialog handling, which dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onClose()) {
                return true;
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastTime = 0;

    /**
     * Returns true to block a close. An empty field never blocks. With text, the first press shows
     * a warning toast and blocks; a press within 2800 ms of it lets the close proceed.
     */
    private boolean onClose() {
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        }
        // Example: press at t=10000 (lastTime 0, gap above 2800) shows the warning and stores
        // 10000; a press at t=11500 has a gap of 1500, so it returns false and the dialog closes.
        // A press at t=13000 instead would warn again.
        if ((System.currentTimeMillis() - lastTime) > 2800) {
            ToastUtils.showToast("再按一次舍弃评论内容");
            lastTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    protected void showProgressDialog(String message) {
        showProgressDialog("", message);
    }

    /**
     * An already showing dialog only gets its title and message updated, so repeated calls never
     * stack progress windows.
     */
    protected void showProgressDialog(String title, String message) {
        ProgressDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            this.dialog = ProgressDialog.show(getContext(), title, message);
        }
    }

    protected void dismissProgressDialog() {
        ProgressDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Validates the text and starts the progress dialog, then picks an endpoint by flag order:
     * baoliao, then channel, then content. The local `content` is the typed text and shadows the
     * Content field, which is reached as this.content.
     */
    @Event(2131362193)
    private void onClickPublish(View v) {
        String content = edit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }
        showProgressDialog("正在发表评论...");
        // Each branch dismisses the publish dialog only on a confirmed success, so after a failure
        // the typed text stays for a retry.
        if(isBaoliao){
            try {
                // The response is read as JSON with a boolean "success" field.
                MMSApi.saveComment(0,baoliao_id,content,new CallBack<String>(){
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            // An empty response is treated as a failure, the same as success=false
                            // or a parse error.
                            if(!TextUtils.isEmpty(result)){
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    ToastUtils.showToast("评论成功");
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            }else{
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }else
        if(isChanel){
            try {
                // Requires setChannel to have been called. Success here means the "result" field
                // equals the string "1".
                MMSApi.addLiveComment(channel.getChannel_id(), content, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            if(!TextUtils.isEmpty(result)){
                                JSONObject jsonObject = new JSONObject(result);
                                String result1 = jsonObject.getString("result");
                                if (result1.equals("1")) {
                                    ToastUtils.showToast("评论成功");
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            }else{
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                // Passes the typed text with the id, type, title and code of the Content field;
                // the empty string argument is sent as is.
                Api.addCommentData(this.content.getContentType(), this.content.getRealId(), this.content.getContentId(), content, this.content.getTitle(), "", this.content.getCode(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(result);
                            // Unlike the other branches, the server's "message" text is shown for
                            // both success and failure.
                            int suc = jsonObject.getInt("suc");
                            String message = jsonObject.getString("message");
                            if (suc == 1) {
                                // Called on success only for its side effects; its return value is
                                // not used here.
                                JsonParser.filterData(result);
                                ToastUtils.showToast(message);
                                dismiss();
                                if(relatedRaffleId>0){
                                    // CommentPublishDialog.this.content names the Content field,
                                    // because inside this method `content` is the typed String.
                                    ShakeChanceHandler.getDrawRaffleChance(context,relatedRaffleId,CommentPublishDialog.this.content.getRealId(), ShakeType.LR_COMMENT_SUC, null);
                                }
                                // Runs after the raffle request, whether or not one was made.
                                remarkPublish();
                            } else {
                                ToastUtils.showToast(message + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
    
    /**
     * Reports the real id and type of the Content field; it is reached only from the default
     * branch, where that field is set.
     */
    private void remarkPublish(){
        QianChuanBPHelper.remarkPublish(content.getRealId(),content.getContentType());
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Only has effect when setBaoliao has not been called, since the baoliao branch is checked
     * first.
     */
    public void setIsChanel(boolean chanel) {
        isChanel = chanel;
    }
}
