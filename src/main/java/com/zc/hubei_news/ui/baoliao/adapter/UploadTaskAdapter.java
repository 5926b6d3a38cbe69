/*
 * ListView adapter for upload tasks, showing each task's message, total size, progress bar, status
 * text and action and delete buttons. The click listeners are attached only when a row view is
 * first inflated, so setActionClickListener and setDeleteClickListener must be called before the
 * list first renders. Every bind tags both buttons with the row's task under tag_1, and the action
 * button with 1 or 2 under tag_2, so one shared listener can tell which task was hit and which
 * action the button currently shows. updateView is public so a caller can refresh a single row's
 * holder without rebinding the whole list.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;
import com.zc.hubei_news.utils.Utils;

import java.util.List;

public class UploadTaskAdapter extends BaseAdapter {

    /**
     * Held in the row view's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public TextView text;
        public ProgressBar bar;
        public TextView status;
        public TextView size;
        public ImageButton action;
        public ImageButton delete;
    }

    private List<UploadTask> taskList;
    private LayoutInflater inflater;
    private Context context;

    public UploadTaskAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list without notifying; call notifyDataSetChanged after setting or
     * changing it.
     */
    public void setTaskList(List<UploadTask> taskList) {
        this.taskList = taskList;
    }

    @Override
    public int getCount() {
        return null != taskList ? taskList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list; getCount returns 0 for null, so the ListView does not ask for
        // items then.
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so Android ignores the layout_ attributes on the item
            // layout's root.
            view = inflater.inflate(R.layout.upload_task_item, null);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.size = (TextView) view.findViewById(R.id.size);
            holder.action = (ImageButton) view.findViewById(R.id.action);
            holder.delete = (ImageButton) view.findViewById(R.id.cancel);

            //设置监听事件
            holder.action.setOnClickListener(actionClickListener);
            // A recycled row keeps the listeners it was given at creation, so replacing them later
            // affects only rows inflated afterwards.
            holder.delete.setOnClickListener(deleteClickListener);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UploadTask task = (UploadTask) getItem(position);
        // Retagged on every bind because a recycled row may still carry the previous task.
        holder.action.setTag(R.id.tag_1,task);
        holder.delete.setTag(R.id.tag_1,task);
        holder.text.setText(task.getMessageTrim());
        // The total byte size of all the task's files is formatted by Utils.byteToKbOrMb.
        holder.size.setText(Utils.byteToKbOrMb(task.getAllFileTotalSize()));//总大小

        int progressInt = task.getProgress();
        updateView(holder, task.getStatus(), progressInt);
        return view;
    }

    public void updateView(ViewHolder holder, int status, int progressInt) {
        // Set first as the general case. Success and archiving then force 100, so a finished task
        // shows a full bar whatever progress it reports.
        holder.bar.setProgress(progressInt);
        // An unlisted status leaves the status text and button image from the row's previous
        // binding, while the bar still takes progressInt.
        switch (status) {
            case UploadTask.STATUS_SUCCESS://成功
                holder.status.setText("报料成功");//全部报料成功
                holder.bar.setProgress(100);
                setBackgroud(holder.action, 2);
                break;
            case UploadTask.STATUS_UPLOADING://正在上传
                holder.status.setText("已上传" + progressInt + "%");
                setBackgroud(holder.action, 2);
                break;
            case UploadTask.STATUS_ARCHIVING://等待归档中
                holder.status.setText("等待归档...");
                holder.bar.setProgress(100);//进度条顺设为 100
                setBackgroud(holder.action, 2);
                break;
            case UploadTask.STATUS_PAUSED://已暂停
                String statusTips = "已暂停" ;
                holder.status.setText(statusTips);
                setBackgroud(holder.action, 1);
                break;
            case UploadTask.STATUS_WAITING://等待上传
                holder.status.setText("等待上传...");
                setBackgroud(holder.action, 2);
                break;
            case UploadTask.STATUS_FAILED://失败
                holder.status.setText("发生错误");
                holder.bar.setProgress(progressInt);
                setBackgroud(holder.action, 1);
                break;
        }

        // Only failed tasks get red text; every other status resets the color, which matters for
        // recycled rows.
        if (status == UploadTask.STATUS_FAILED){
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            holder.status.setTextColor(context.getResources().getColor(R.color.upload_status_text_color));
        }
    }

    private View.OnClickListener actionClickListener;
    private View.OnClickListener deleteClickListener;

    public void setActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteClickListener = listener;
    }

    /**
     * Value 1 (paused and failed rows) shows the start image, and value 2 shows the stop image.
     * Other values are stored under tag_2 but leave the background unchanged.
     */
    private void setBackgroud(ImageButton button, int status) {
        //status = 1为暂停；status = 2为上传;
        button.setTag(R.id.tag_2, status);
        if (status == 1)
            button.setBackgroundResource(R.mipmap.uploading_start_btn);
        else if (status == 2)
            button.setBackgroundResource(R.mipmap.uploading_stop_btn);
    }
}
