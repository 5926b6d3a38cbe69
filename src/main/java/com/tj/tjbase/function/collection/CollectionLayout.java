/*
 * A favorite button view: an inflated ImageView whose selected state shows whether the bound
 * CollectionBean is collected. Binding a bean first shows the bean's local flag, then asks the
 * server through checkMemberCollectState and replaces both the flag and the button state with the
 * answer. A click asks the server again and, on success, toggles through CollectionHandler using
 * the fresh flag. CollectionHandler then calls onComplete, which updates the button and the bean,
 * tells an optional listener and posts an event. Failures and cancellations of the check requests
 * are ignored, so the button keeps its last state.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 收藏
 */
public class CollectionLayout extends RelativeLayout implements CallbackInterfaceCollection {
    private ImageView ivCollection;
    private Context mContext;
    /**
     * Held by reference and changed here: setCollection is called on it after server checks and
     * after toggles.
     */
    private CollectionBean mCollectionBean;
    private CollectionListener collectionListener;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tjbase_layout_collection, this, true);
        ivCollection = (ImageView) view.findViewById(R.id.iv_collect);
        // A click does not toggle straight away; it first checks with the server, and the toggle
        // starts from the check's success callback.
        ivCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick( View v ) {
                checkMemberCollect();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Reads collection_bg; without it the default tjbase_selector_collection drawable is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Collectionlayout);
        if (a != null) {
            int backGround = a.getResourceId(R.styleable.Collectionlayout_collection_bg, R.drawable.tjbase_selector_collection);
            ivCollection.setBackgroundResource(backGround);
            a.recycle();
        }
    }

    /**
     * Shows the local flag at once, then refreshes it from the server; a null bean leaves the
     * button untouched and sends no request.
     */
    private void initContentCollectState() {
        if (mCollectionBean == null) return;
        setCollectBg(mCollectionBean.getIsCollection());
        checkMemberCollectState();
    }

    /**
     * 点击收藏状态
     */
    private void clickCollection() {
        if (mCollectionBean == null) return;
        // Passes this view as the callback, so the toggle result comes back to onComplete.
        CollectionHandler.isCollection(mContext, mCollectionBean, this);
    }

    public void setCollectionBean( CollectionBean collectionBean ) {
        mCollectionBean = collectionBean;
        initContentCollectState();
    }

    /**
     * Sets the local flag and then asks the server again, so the server's answer replaces it when
     * it arrives; without a bean nothing is shown or requested.
     */
    public void setIsCollectionBean( boolean iscollection ){
        if(mCollectionBean!=null){
            mCollectionBean.setCollection(iscollection);
        }
        initContentCollectState();
    }

    private void setCollectBg( boolean isCollection ) {
        // Selected means collected; the background drawable draws the two states.
        ivCollection.setSelected(isCollection);
    }

    public void setCollectionListener( CollectionListener collectionListener ) {
        this.collectionListener = collectionListener;
    }

    /**
     * Example: status 1 selects the button, sets the bean to true, reports true to the listener
     * and posts ACTION_NOTIFY_COLLECTION with true; status 0 does the opposite in each step.
     */
    @Override
    public void onComplete( int status ) {
        setCollectBg(status == CollectionHandler.IsCollectionAdd);
        if (mCollectionBean != null) {
            mCollectionBean.setCollection(status == CollectionHandler.IsCollectionAdd);
        }
        //给外层添加回调
        if (collectionListener != null) {
            collectionListener.collectionStatus(status == CollectionHandler.IsCollectionAdd);
        }
        EventMessage message = new EventMessage<>(CollectionAction.ACTION_NOTIFY_COLLECTION, status == CollectionHandler.IsCollectionAdd);
        // Posted through EventBusUtil as a sticky event carrying ACTION_NOTIFY_COLLECTION and the
        // new boolean.
        EventBusUtil.postStickyEvent(message);
    }

    /**
     * 检查是否已经收藏过
     */
    private void checkMemberCollect() {
        // Without a context or a bean, a click sends nothing and does nothing else.
        if (mContext != null && mCollectionBean != null) {
            HashMap<String, Object> params = new HashMap<>();
            // Both checks send the content id as rId together with the content type value.
            params.put("rId", mCollectionBean.getContentId());
            params.put("contentType", mCollectionBean.getTypeContent().value());
            BaseApi.checkMemberCollect(mContext, params, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess( String result ) {
                    try {
                        Result res = BaseJsonParser.getResult(result);
                        if (res != null && res.isSuccess()) {
                            JSONObject jsonObject = new JSONObject(result);
                            // data must be a boolean; if it is missing or of another type, a
                            // JSONException is only printed and no toggle happens.
                            boolean title = jsonObject.getBoolean("data");
                            mCollectionBean.setCollection(title);
                            // Now toggles from the fresh flag: true leads to a cancel request,
                            // false to an add request.
                            clickCollection();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( Throwable ex, boolean isOnCallback ) {

                }

                @Override
                public void onCancelled( Callback.CancelledException cex ) {

                }
            });
        }
    }

    /**
     * 检查文章是否已经收藏过
     */
    private void checkMemberCollectState() {
        // Only the context is checked here; initContentCollectState has already returned early
        // when the bean is null.
        if (mContext != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("rId", mCollectionBean.getContentId());
            params.put("contentType", mCollectionBean.getTypeContent().value());
            BaseApi.checkMemberCollect(mContext, params, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess( String result ) {
                    try {
                        Result res = BaseJsonParser.getResult(result);
                        if (res != null && res.isSuccess()) {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean title = jsonObject.getBoolean("data");
                            mCollectionBean.setCollection(title);
                            // Updates the display only; unlike the click path, no toggle follows.
                            setCollectBg(title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( Throwable ex, boolean isOnCallback ) {

                }

                @Override
                public void onCancelled( Callback.CancelledException cex ) {

                }
            });
        }
    }
}
