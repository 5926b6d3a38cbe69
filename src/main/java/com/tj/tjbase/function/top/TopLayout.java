/*
 * Like button view that inflates an icon and a text. It shows a Top's like count and marks the
 * icon selected when the like exists in the local table. Clicks do nothing until setTopData
 * supplies a Top. A click hands the Top to TopHandler; on success the count rises by one and the
 * view redraws.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;

public class TopLayout extends ConstraintLayout {

	private Top top;
	private TextView tvTopText;
	private ImageView ivTop;
	/**
	 * Set only after a successful click, so it stays 0 until then.
	 */
	private int totalCount;

	/**
	 * Label shown when the count is 0. A null or empty top_text attribute keeps this default.
	 */
	private String topText = "赞";

	public TopLayout(Context context) {
		// Passes null attrs, so the attribute block is skipped and the label stays the default.
		this(context, null);
	}

	public TopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_top, this, true);

		initView(view);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
			String tempTopText = typedArray.getString(R.styleable.TopLayout_top_text);

			if(TextUtils.isEmpty(tempTopText)){
				topText = "赞";
			}else{
				topText = tempTopText;
			}

			setTopText(topText);
			// Without top_bg, the icon background falls back to tjbase_selector_top.
			int topBg = typedArray.getResourceId(R.styleable.TopLayout_top_bg, R.drawable.tjbase_selector_top);
			ivTop.setBackgroundResource(topBg);
			typedArray.recycle();
		}

	}

	private void initView(View view) {
		ivTop = view.findViewById(R.id.iv_top);
		tvTopText = view.findViewById(R.id.iv_top_text);

		ivTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (top != null) {
					try {
						TopHandler.handleTop(top, new TopCallbackInterface() {

							@Override
							public void onComplete(boolean result) {
								if(result){
									// Increments the count on the Top object passed to setTopData,
									// so the holder of that object sees the new count too.
									totalCount = top.getTopCount() + 1;
									top.setTopCount(totalCount);
									initTopStatus();

								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Tracked on every click, even when top is null or the like is refused.
				ClickTracker.trackViewOnClick(view);
			}
		});
	}

	/**
	 * 点赞状态的初始化
	 */
	private void initTopStatus() {
		try {
			if (top != null) {

				boolean exist = TopHandler.exist(top);
				setTopBg(exist);

				int topCount = top.getTopCount();

				// A zero count shows the label instead. With the default label, 0 shows 赞 and 3
				// shows 3.
				if (topCount == 0) {
					setTopText("" + topText);
				} else {
					setTopText(String.valueOf(topCount));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置背景
	 * 
	 * @param flag 是否已点赞
	 */
	private void setTopBg(boolean flag) {
		if (ivTop != null) {
			ivTop.setSelected(flag);
		}
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTopData(Top top) {
		// A null argument is ignored and the previous Top stays.
		if (top != null) {
			this.top = top;
			initTopStatus();
		}

	}

	/* 设置赞的内容 */
	public void setTopText(String text) {
		if (tvTopText != null) {
			tvTopText.setText(text);
		}
	}

}
