/*
 * Renders each TagsBean as a tag label whose text colour and skin-provided background follow its
 * checked flag; the name is prefixed with an empty string, so a null name is shown as "null".
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

public class TagsListAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {

    public TagsListAdapter(List<TagsBean> datas) {
        super(R.layout.tjbaoliao_item_tags_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsBean listBean) {
        String name = listBean.getName();
        boolean isCheck = listBean.isCheck();
        helper.setText(R.id.tag_name, "" + name);
        TextView tag_name = helper.getView(R.id.tag_name);
        Context context = tag_name.getContext();
        // Every bind sets both states explicitly, so recycled labels never keep the previous tag's
        // style.
        if (isCheck) {
            tag_name.setTextColor(context.getResources().getColor(R.color.white));
            tag_name.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjbaoliao_tag_select_bg));
        } else {
            tag_name.setTextColor(context.getResources().getColor(R.color.tab_text_color));
            tag_name.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjbaoliao_tag_unselect_bg));
        }
    }

}
