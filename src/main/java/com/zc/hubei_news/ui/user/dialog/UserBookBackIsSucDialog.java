/*
 * Shows the outcome of a check-in in a dialog with no title bar. The constructor keeps the result
 * code and the points. onCreate writes the heading and message from them. A tap on the confirm
 * button or the close icon dismisses the dialog and reports the click to analytics.
 */
package com.zc.hubei_news.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;

public class UserBookBackIsSucDialog extends Dialog implements View.OnClickListener {
    private MyUserBookInListener listener;
    private TextView user_bookin_textjfcode;
    private Context                  context;
    private int resultCode;
    private int points=0;

    public UserBookBackIsSucDialog(Context context, int theme, int resultCode, int points) {
        super(context, theme);
        this.context = context;
        this.points=points;
        this.resultCode=resultCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_userbookin_suc);
        user_bookin_textjfcode=findViewById(R.id.user_bookin_textjfcode);
        RelativeLayout dialog_bg_inner = findViewById(R.id.dialog_bg_inner);
        TextView user_bookin_toptext = findViewById(R.id.user_bookin_toptext);
        TextView user_bookin_join = findViewById(R.id.user_bookin_textjfcode);
        Button user_bookin_btnok = findViewById(R.id.user_bookin_btnok);
        GrayUitls.setViewGray(user_bookin_btnok, context);
        user_bookin_btnok.setOnClickListener(this);

        findViewById(R.id.close_iv).setOnClickListener(this);

        // A result code of 1 means success; any other value only sets the failure heading and
        // leaves the message as the layout defines it. On success, points=5 puts 5 into the reward
        // message, while 0 shows the no-points message instead.
        if(resultCode==1){
            if(points!=0){
                user_bookin_join.setText("恭喜您获得"+points+"积分");
            }else {
                user_bookin_join.setText("暂无积分，继续加油哦~");
            }
            user_bookin_toptext.setText("签到成功");
        }else {
            user_bookin_toptext.setText("签到失败");
        }
    }



    @Override
    public void onClick(View v) {
        // Both clickable views route here, so either one closes the dialog before the click is
        // tracked.
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }

    public interface MyUserBookInListener {
        void onClick(View view);
    }
}
