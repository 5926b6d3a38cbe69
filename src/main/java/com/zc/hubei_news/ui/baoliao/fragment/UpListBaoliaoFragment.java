/*
 * Shows the upload tasks that are not archived, read from UploadTaskDao, and lets each row start,
 * stop or delete its upload through UploadService. Setup starts and binds the service, and the
 * service field is filled asynchronously once the connection reports back. While resumed, a
 * broadcast receiver takes progress, connection-failure and error broadcasts. Progress updates are
 * written into the matching row in place, and a success status reloads the whole list. The
 * receiver is registered in onResume and unregistered in onPause; the binding made at setup is
 * released in onDestroy.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ListView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.UploadTaskAdapter;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;
import com.zc.hubei_news.ui.baoliao.db.UploadTaskDao;
import com.zc.hubei_news.ui.baoliao.service.UploadService;
import com.zc.hubei_news.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_upbaoliao_list)
public class UpListBaoliaoFragment extends BaseFragment {
    @ViewInject(R.id.list)
    private ListView listView;

    private List<UploadTask> taskList;
    private UploadTaskAdapter adapter;
    private UploadTaskDao taskDao;

    /**
     * Host activity, captured in onViewCreated; it is used for the adapter, the DAO, the receiver
     * and the service binding.
     */
    private Context context;

    /**
     * Null until onServiceConnected runs and again after a disconnect; the click handlers check it
     * before any call.
     */
    private UploadService service;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getLifecycleActivity();

        adapter = new UploadTaskAdapter(context);
        adapter.setActionClickListener(actionClickListener);
        adapter.setDeleteClickListener(deleteClickListener);
        listView.setAdapter(adapter);

        // init must run before loadData, because loadData reads through the taskDao that init
        // creates.
        init();
        loadData();
    }

    @Override
    public void onResume() {
        // The three actions match the branches in receiver.onReceive; registration is repeated on
        // each resume and paired with the unregister in onPause.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvevo.baoliao.action.REFRESH_PROGRESS");
        filter.addAction("com.torvevo.baoliao.action.SOCKET_CONNECTION_FAIL");
        filter.addAction("com.torvevo.baoliao.action.OCCURRED_EXCEPTION");
        context.registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (receiver != null)
            context.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (context != null && connection != null)
            context.unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again reloads the task list from the database.
        if (!hidden) {
            loadData();
        }
        super.onHiddenChanged(hidden);
    }

    private void init() {
        taskList = new ArrayList<UploadTask>();
        taskDao = new UploadTaskDao(context);

        Intent intent = new Intent(context, UploadService.class);
        // Starting the service as well as binding it means it keeps running after unbindService in
        // onDestroy, until it is stopped.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void loadData() {
        // Replaces taskList with fresh rows from the DAO; indexOfTask and the delete handler work
        // on this list.
        taskList = taskDao.queryUnArchived();
        adapter.setTaskList(taskList);
        adapter.notifyDataSetChanged();

        // A null or empty result shows "暂无正在上传的报料" (no reports are uploading).
        if (taskList == null || taskList.size() == 0) {
            showToast("暂无正在上传的报料");
        }
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            // Only a LocalBinder yields a service reference; any other binder leaves service null.
            if (iservice instanceof UploadService.LocalBinder)
                service = ((UploadService.LocalBinder) iservice).getService();
        }
    };

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // The row view carries its task under tag_1 and an action code under tag_2. The
                // task is re-read by id so the archived check uses the stored state rather than
                // the list copy.
                UploadTask task = (UploadTask) view.getTag(R.id.tag_1);
                task = taskDao.queryById(task.getId());
                if(task.isArchived()){
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                int type = (Integer) view.getTag(R.id.tag_2);

                // Code 1 starts and code 2 stops the upload; other codes, or no connected service,
                // do nothing. Any exception, such as a missing tag, is printed, and the click is
                // still tracked.
                if (service != null) {
                    if (type == 1)
                        service.startUploadTask(task);
                    else if (type == 2)
                        service.stopUploadTask(task);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            ClickTracker.trackViewOnClick(view);
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setTitle("提示");
            builder.setMessage("确定删除当前报料吗？");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Order: stop any running upload, delete the row from the database, then drop
                    // it from the in-memory list and refresh the adapter.
                    UploadTask uploadTask = (UploadTask) v.getTag(R.id.tag_1);
                    if (service != null) {
                        service.stopUploadTask(uploadTask);
                    }
                    taskDao.deleteById(uploadTask.getId());
                    taskList.remove(uploadTask);
                    adapter.notifyDataSetChanged();
                    ClickTracker.trackDialog(dialog, which);
                }
            });
            builder.show();
            ClickTracker.trackViewOnClick(v);
        }
    };

    // 接收发送过来的广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.torvevo.baoliao.action.REFRESH_PROGRESS".equals(action)) {
                // Missing extras default to 0.
                int taskId = intent.getIntExtra("taskid", 0);
                int status = intent.getIntExtra("status", 0);
                int progress = intent.getIntExtra("progress", 0);

                updateView(taskId, status, progress);

            } else if ("com.torvevo.baoliao.action.SOCKET_CONNECTION_FAIL".equals(action)) {
                showToast("服务器连接失败");
            } else if ("com.torvevo.baoliao.action.OCCURRED_EXCEPTION".equals(action)) {
                showToast("上传出错");
            }
        }
    };

    private void updateView(int taskId, int status, int progress) {
        // status 4: upload finished, reload the list
        if (status == UploadTask.STATUS_SUCCESS) {
            loadData();
        }

        // Converts the list index to a child index among the visible rows; a task at index 7 with
        // first visible position 5 is child 2. A task that is not found (-1) or is scrolled above
        // the screen gives a negative value.
        int index = indexOfTask(taskId, status) - listView.getFirstVisiblePosition();

        if (index < 0)
            return;

        View view = listView.getChildAt(index);
        // getChildAt returns null for tasks below the visible rows, so only on-screen rows are
        // updated.
        if (view == null)
            return;

        UploadTaskAdapter.ViewHolder holder = (UploadTaskAdapter.ViewHolder) view.getTag();

        adapter.updateView(holder, status, progress);
    }

    private int indexOfTask(int taskId, int status) {
        // Linear search by id, which also stores the new status on the matching task so the next
        // rebind shows it; returns -1 when no task has that id.
        for (int i = 0; i < taskList.size(); i++) {
            UploadTask task = taskList.get(i);
            if (task.getId() == taskId) {
                task.setStatus(status);
                return i;
            }
        }
        return -1;
    }
}
