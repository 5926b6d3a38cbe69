/*
 * Shows a grid of related Content items passed in through the intent and opens the one that is
 * tapped. onCreate runs loadData, which registers the activity as the grid's click listener and
 * reads the list from the EXTRA_RELATED_CONTENTS extra into the contents field. It then either
 * attaches a RelatedAdapter or shows the no-related label. RelatedAdapter reads contents on every
 * call, and onItemClick gets the tapped item back through the adapter and hands it to OpenHandler.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gallery_related)
public class GalleryRelatedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Key of the serializable extra that carries the List<Content> to show.
     */
    public static final String EXTRA_RELATED_CONTENTS = "related_contents";

    @ViewInject(R.id.gallery_related_grid)
    private GridView gridView;
    @ViewInject(R.id.no_related_lable)
    private TextView noLable;
    /**
     * Set in loadData and read by RelatedAdapter. It stays null when the extra is absent.
     */
    List<Content> contents;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }


    /**
     * Bound by xUtils to a click on the view with this resource id. It only closes the screen.
     */
    @Event(2131362928)
    private void onClickBack(View v) {
        finish();
    }

    private void loadData() {
        // Any exception thrown while reading the extra or setting up the grid is printed and
        // swallowed, so the screen stays open without items.
        try {
            gridView.setOnItemClickListener(this);
            inflater = getLayoutInflater();

            final List<Content> contents = (List<Content>) getIntent().getSerializableExtra(EXTRA_RELATED_CONTENTS);

            this.contents = contents;
            // With a null or empty list no adapter is set and the label becomes visible. With one
            // or more items the label is hidden.
            if (contents != null && contents.size() > 0) {
                final RelatedAdapter adapter = new RelatedAdapter();
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                noLable.setVisibility(View.GONE);
            } else {
                noLable.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class RelatedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contents != null ? contents.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null past the end instead of throwing, and onItemClick checks for that null.
            return contents != null && position < contents.size() ? contents.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. The image is
            // loaded through the shared imageLoader with the default options.
            convertView = inflater.inflate(R.layout.gallery_related_item, parent, false);
            ImageView image = (ImageView) convertView.findViewById(R.id.gallery_related_item_image);
            TextView title = (TextView) convertView.findViewById(R.id.gallery_related_item_title);
            Content content = (Content) getItem(position);
            title.setText(content.getTitle());
            ImageLoaderInterface.imageLoader.displayImage(content.getImgUrl(), image, ImageLoaderInterface.options);
            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Content content = (Content) parent.getItemAtPosition(position);
            if (content != null) {
                OpenHandler.openContent(this, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The click is reported to the tracker even when opening the content threw.
        ClickTracker.trackListView(parent, view, position);

    }


}
