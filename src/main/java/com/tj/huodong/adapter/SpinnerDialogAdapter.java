/*
 * Supplies rows for a dialog list of form options, showing each CheckedBaomingFormData entry by
 * the label of its option item.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.CheckedBaomingFormData;
import com.tj.huodong.bean.GetBaomingFormData;

import java.util.List;

public class SpinnerDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount and getView use it without a check.
     */
    private List<CheckedBaomingFormData> list;

    public SpinnerDialogAdapter(Context context, List<CheckedBaomingFormData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row.
        View view = View.inflate(context, R.layout.spinner_dialog_adapter_item, null);

        TextView textView = view.findViewById(R.id.textview);
        CheckedBaomingFormData checkedBaomingFormData = list.get(position);
        // If the entry or its option item is null, the row keeps the layout's default text.
        if (null != checkedBaomingFormData) {
            GetBaomingFormData.OptionItem optionItem = checkedBaomingFormData.getOptionItem();
            if (null != optionItem) {
                textView.setText(optionItem.getLabel());
            }

        }
        return view;
    }
}
