/*
 * Shows a list of SongInfo entries in a dialog with no title bar that closes on an outside touch
 * or on the close button. Both constructors store the context and list, then run init. init
 * inflates the layout and builds a PlayListAdapter over that list. It wires the adapter to a
 * RecyclerView with a vertical LinearLayoutManager. Item taps and delete taps from the adapter are
 * forwarded to whichever listener is set when the tap happens. Callers that change the list call
 * update so the rows are redrawn.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.PlayListAdapter;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;

import java.util.List;

public class AudioPlayListDialog extends Dialog {
    /**
     * Handed to the adapter in init; update only asks the adapter to redraw, so the caller changes
     * the contents of this list itself.
     */
    List<SongInfo> playList;
    private Context mContext;
    private JImageView btnClose;
    private View dividerLine;
    private RecyclerView recyclerview;
    private PlayListAdapter mAdapter;
    private PlayListAdapter.OnItemListener mOnItemListener;

    /**
     * Rebinds every row rather than a changed range. The null check only matters before init has
     * built the adapter.
     */
    public void update(){
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * May be set at any time, even after the dialog is shown, because the adapter callbacks read
     * this field on each tap; with null, taps do nothing.
     */
    public void setOnItemListener(PlayListAdapter.OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    public AudioPlayListDialog(Context context, List<SongInfo> playList) {
        super(context);
        mContext = context;
        this.playList = playList;
        // The list must be assigned before init, since init builds the adapter from it.
        init();
    }

    public AudioPlayListDialog(Context context, int themeResId, List<SongInfo> playList) {
        super(context, themeResId);
        mContext = context;
        this.playList = playList;
        init();
    }

    private void init() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_audio_play_list, null));
        btnClose = findViewById(R.id.btn_close);
        dividerLine = findViewById(R.id.divider_line);
        recyclerview = findViewById(R.id.recyclerview);

        mAdapter = new PlayListAdapter(playList, mContext);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The wrapper reads mOnItemListener on each tap, so setOnItemListener needs no access to
        // the adapter.
        mAdapter.setOnItemListener(new PlayListAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                if (mOnItemListener != null){
                    mOnItemListener.onDeleteClick(v,position);
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                if (mOnItemListener != null){
                    mOnItemListener.onItemClick(v,position);
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter);
    }

    public interface OnItemListener{
        void onDeleteClick(View v, int position);
        void onItemClick(View v, int position);
    }
}
