/*
 * Backs a spinner of GetCansaiFormData child options, labelling each row with its related option
 * text and colouring the one selected row. Callers supply the list through setList and change the
 * selection with setSelectposition, which triggers a redraw.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.GetCansaiFormData;

import java.util.List;

public class SpinnerSelectListAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private List<GetCansaiFormData.OptionRelativeChildren> list;
    /**
     * Defaults to 0, so the first option is coloured until a selection is set.
     */
    private int selectposition=0;


    public SpinnerSelectListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectposition(int selectposition) {
        this.selectposition = selectposition;
        // Notifying makes the spinner rebuild its rows, so the colour moves to the new position.
        notifyDataSetChanged();
    }


    public void setList(List<GetCansaiFormData.OptionRelativeChildren> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Requires setList to have been called with a non-null list first.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.spinner_transport_adapter_item, null);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(list.get(position).getRelatedOption());
        // With selectposition 1, row 1 gets the FD background and rows 0, 2 and 3 stay
        // transparent.
        if (position==selectposition)
            textView.setBackgroundResource(R.color.FD);
        else
            textView.setBackgroundResource(R.color.transparent);
        return view;
    }
    public String getItemAtPosition(int position) {
        // A null list gives an empty string instead of throwing.
        if (list==null)
            return "";
        return list.get(position).getRelatedOption();
    }
}
