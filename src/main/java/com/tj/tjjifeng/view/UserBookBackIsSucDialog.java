/*
 * Shows the outcome of a sign-in as a titleless dialog: a success or failure heading and, on
 * success, either the points earned or a no-points message. The result code and points are fixed
 * in the constructor and read once in onCreate. Both the OK button and the close icon dismiss the
 * dialog and record the click.
 */
package com.tj.tjjifeng.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjjifeng.R;

/**
 * 签到是否成功
 */

public class UserBookBackIsSucDialog extends Dialog implements View.OnClickListener {
    /* 积分*/
    private int points = 0;
    private TextView user_bookin_textjfcode;

    private Context context;
    private MyUserBookInListener listener;
    /**
     * Only the value 1 is treated as success. Any other value shows the failure heading.
     */
    private int resultCode;

    public UserBookBackIsSucDialog(Context context, int themeResId, int resultCode,int points) {
        super(context, themeResId);
        this.context = context;
        this.points = points;
        this.resultCode = resultCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //除去标题
        setContentView(R.layout.dialog_user_sign_suc);
        user_bookin_textjfcode = (TextView) this.findViewById(R.id.user_bookin_textjfcode);
        RelativeLayout dialog_bg_inner = (RelativeLayout) this.findViewById(R.id.dialog_bg_inner);
        TextView user_bookin_toptext= (TextView) this.findViewById(R.id.user_bookin_toptext);
        // Looks up the same view id as user_bookin_textjfcode, so both fields refer to one
        // TextView.
        TextView jifen_text= (TextView) this.findViewById(R.id.user_bookin_textjfcode);
        final Button btnOK = (Button) this.findViewById(R.id.user_bookin_btnok);
        btnOK.setOnClickListener(this);
         findViewById(R.id.close_iv).setOnClickListener(this);
        // With resultCode 1 and points 5, the text reads "恭喜您获得5积分". With points 0 it shows the
        // encouragement message instead. On failure the points text is left as the layout defines
        // it.
        if(resultCode==1){
            if(points!=0){
                jifen_text.setText("恭喜您获得"+points+"积分");
            }else {
                jifen_text.setText("暂无积分，继续加油哦~");
            }
            user_bookin_toptext.setText("签到成功");
        }else {
            user_bookin_toptext.setText("签到失败");
        }

    }


    @Override
    public void onClick(View v) {
        // Every view registered with this listener dismisses the dialog first, then the click is
        // passed to the tracker.
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }


    public interface MyUserBookInListener {
        public void onClick(View v);
    }

}
