/*
 * Shows the text of a scanned code, passed in the "result" extra, and offers to open it as a link
 * or copy it. onCreate runs findView and then initView. initView reads the extra and labels it as
 * a web address or plain text, and it sets which buttons show. onClick handles both buttons and
 * sends every click to the tracker.
 */
package com.uuzuche.lib_zxing.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.WrapToolbar;
import com.uuzuche.lib_zxing.R;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener{
	
	private TextView resultTextView;
	private Button webSizeButton;
	private Button copy_Button;
	private String intent_code_str;
	private Context mContext;private WrapToolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_result);
		
		// findView runs first because initView writes to the views it finds.
		findView();
		initView();
	}
	
	
	private void findView(){
		resultTextView = (TextView) this.findViewById(R.id.code_result_textView);
		webSizeButton = (Button) this.findViewById(R.id.zxing_link_button);
		copy_Button = (Button)this.findViewById(R.id.zxing_copy_button);
		toolbar =   findViewById(R.id.wrapToolbar);
		// The toolbar's left image closes the screen.
		toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter(){
			@Override
			public void LeftImageclick() {
				finish();
			}
		});
	}
	
	private void initView(){
		mContext = this;
		intent_code_str =  getIntent().getStringExtra("result");
		// An empty result shows the failure message and hides the copy button. The link button is
		// made visible only for http or https results.
		if(!"".equals(intent_code_str)){
		if (intent_code_str.toLowerCase().startsWith("http://")||
				intent_code_str.toLowerCase().startsWith("https://") ) {
			resultTextView.setText("网址："+intent_code_str);
			webSizeButton.setVisibility(View.VISIBLE);			
		}else {
			resultTextView.setText("文本:"+intent_code_str.toString());			
		}
		}else{
			resultTextView.setText("对不起，二维码没有结果");
			copy_Button.setVisibility(View.GONE);
		}

		copy_Button.setOnClickListener(this);
		webSizeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id. Since both buttons share this listener, any other id
		// skips both branches.
		int id = v.getId();
		if (id == R.id.zxing_link_button) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The link is opened from the result text, with only its scheme lowercased.
			Uri content_url = Uri.parse(intent_code_str).normalizeScheme();
			intent.setData(content_url);
	        startActivity(intent);
		} else if (id == R.id.zxing_copy_button) {
			//获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            // 将文本放到系统剪贴板里。
            cm.setText(intent_code_str);
		}
		// This runs after either branch, so every click through this listener is tracked.
		ClickTracker.trackViewOnClick(v);
	}
}
