/*
 * Fixed ten-row RecyclerView adapter that shows one sample row for each item layout.
 * getItemViewType turns each position into a type code, and onCreateViewHolder inflates the layout
 * for that code into its own holder class. onBindViewHolder only sorts holders by class and sets
 * no data. The type codes are instance fields, so both methods must keep using the same fields to
 * stay in step.
 */
package com.zc.hubei_news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

public class ShowUIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater; the activity passes itself.
     */
    private Context context;
    //各类条目的视图类型
    private int IMAGE_TEXT = 0;
    /**
     * Codes double as positions: for positions 0 to 7, getItemViewType returns the code equal to
     * the position, so row n shows type n.
     */
    private int SPECIAL = 1;
    private int ATLAS = 2;
    private int AUDIO = 3;
    private int LIVE = 4;
    private int VIDEO = 5;
    private int DISCLOSE = 6;
    private int VIDEO_LIST = 7;
    private int ACTIVE = 8;

    public ShowUIAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row
        // itself; passing parent still applies its layout params.
        if (viewType == IMAGE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_image_text_item, parent, false);
            return new ImageTextViewHolder(view);
        } else if (viewType == SPECIAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_special_item, parent, false);
            return new SpecialViewHolder(view);
        } else if (viewType == ATLAS) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_atlas_item, parent, false);
            return new AtlasViewHolder(view);
        } else if (viewType == AUDIO) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_audio_item, parent, false);
            return new AudioViewHolder(view);
        } else if (viewType == LIVE) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_live_item, parent, false);
            return new LiveViewHolder(view);
        } else if (viewType == VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_video_item, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == DISCLOSE) {
            // DISCLOSE reuses the image-text layout but wraps it in its own holder class, so
            // onBindViewHolder can tell the two apart.
            View view = LayoutInflater.from(context).inflate(R.layout.common_image_text_item, parent, false);
            return new DiscloseViewHolder(view);
        } else if (viewType == VIDEO_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_video_list_item, parent, false);
            return new VideoListViewHolder(view);
        } else if (viewType == ACTIVE) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_active_item, parent, false);
            return new ActiveViewHolder(view);
        }
        // Reached only for a code outside 0 to 8, which getItemViewType never returns.
        return null;
    }

    /**
     * Chooses a branch by holder class rather than by position, so a recycled holder is matched to
     * the layout it was inflated with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 条目暂不绑定数据
        if (holder instanceof ImageTextViewHolder) {
        } else if (holder instanceof SpecialViewHolder) {
        } else if (holder instanceof AtlasViewHolder) {
        } else if (holder instanceof AudioViewHolder) {
        } else if (holder instanceof LiveViewHolder) {
        } else if (holder instanceof VideoViewHolder) {
        } else if (holder instanceof DiscloseViewHolder) {
        } else if (holder instanceof VideoListViewHolder) {
        } else if (holder instanceof ActiveViewHolder) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 8 and 9 both fall to the else branch and show ACTIVE. For example, position 5
        // returns VIDEO (5), and position 9 returns ACTIVE (8).
        if (position == IMAGE_TEXT) {
            return IMAGE_TEXT;
        } else if (position == SPECIAL) {
            return SPECIAL;
        } else if (position == ATLAS) {
            return ATLAS;
        } else if (position == AUDIO) {
            return AUDIO;
        } else if (position == LIVE) {
            return LIVE;
        } else if (position == VIDEO) {
            return VIDEO;
        } else if (position == DISCLOSE) {
            return DISCLOSE;
        } else if (position == VIDEO_LIST) {
            return VIDEO_LIST;
        } else {
            return ACTIVE;
        }
    }

    @Override
    public int getItemCount() {
        // Ten rows against nine types, so the last two rows share the activity layout; raising
        // this only adds more ACTIVE rows.
        return 10;
    }

    /**
     * 图文
     */
    public class ImageTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds only the inflated view; no child views are looked up yet, and the other holders
         * below follow the same pattern.
         */
        public ImageTextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 专题
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        public SpecialViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 图集
     */
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        public AtlasViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 音频
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {

        public AudioViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 直播
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        public LiveViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 视频
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 爆料
     */
    public class DiscloseViewHolder extends RecyclerView.ViewHolder {

        public DiscloseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 视频列表
     */
    public class VideoListViewHolder extends RecyclerView.ViewHolder {

        public VideoListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 活动
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * Serves both rows 8 and 9, as well as any rows added beyond them.
         */
        public ActiveViewHolder(View itemView) {
            super(itemView);
        }
    }
}
