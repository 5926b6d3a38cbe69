/*
 * Subclasses bind one special-topic Content in setContent. They can use parseStyleSliceToContent
 * to turn its slices into Content items.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题入口样式的列表项：由一条专题内容填充
 */
public abstract class SpecialEntryBaseViewHolder extends RecyclerView.ViewHolder {

    public SpecialEntryBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void setContent(Content content, Context context);

    /**
     * 专题下的条目（styleSliceArrays）转成内容列表
     */
    protected List<Content> parseStyleSliceToContent(Content content) {
        // A new list is made on each call, in the order of styleSliceArrays. A null source gives
        // an empty list, never null.
        List<Content> contentList = new ArrayList<>();
        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        if (styleSliceArrays == null) {
            return contentList;
        }
        for (StyleSliceArray styleSliceArray : styleSliceArrays) {
            contentList.add(styleSliceArray.toContent());
        }
        return contentList;
    }
}
