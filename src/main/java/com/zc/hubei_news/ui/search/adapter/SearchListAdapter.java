/*
 * Shows search keywords from a list of KeyWord in a RecyclerView, one serach_listview_item row per
 * word, writing the word into the title view and tagging that view with its KeyWord for the shared
 * click listener. setOnClistener must run before rows are created, because the listener is
 * attached only when a holder is built.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {



    private List<KeyWord> keyWordlist;

    private LayoutInflater inflater;


    /**
     * Keeps the list by reference and does not notify, so callers must trigger the redraw.
     */
    public void setKeyWordlist(List<KeyWord> keyWordlist) {

        this.keyWordlist = keyWordlist;

    }


    public SearchListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private SearchActivity.ListClickListener onClistener;


    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.serach_listview_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // The position stays below keyWordlist.size() because getItemCount reports that size, or 0
        // for a null list.
        KeyWord content = keyWordlist.get(position);
        viewHolder.title.setTag(content);

        viewHolder.title.setText(content.getWord());

    }

    @Override
    public int getItemCount() {

        if (keyWordlist != null) {
            return keyWordlist.size();
        }
        return 0;
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            if (onClistener != null) {
                title.setOnClickListener(onClistener);
            }
        }




    }

    /**
     * Clears the caller's list in place when it has entries; a null or empty list is left alone.
     * No notify is sent, so the caller must refresh the view.
     */
    public void clearList(){
        if(keyWordlist!=null&&this.keyWordlist.size()>0){
            this.keyWordlist.clear();
        }
    }
}
