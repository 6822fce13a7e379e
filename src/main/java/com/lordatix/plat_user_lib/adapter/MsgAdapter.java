/*
 * A plain RecyclerView adapter over a list it owns: setData replaces the contents and redraws
 * everything, while addData appends and announces only the new range. A tap reports the row's
 * current position to the listener, which can then read the entry through getItem.
 */
package com.lordatix.plat_user_lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.entity.UserMsgListBean;
import com.lordatix.plat_user_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心列表：标题、内容、时间，未读的显示红点；点击交给 MsgAdapterListener
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {

    public interface MsgAdapterListener {
        void onItemClick(int index);
    }

    private final Context context;
    private final MsgAdapterListener listener;
    private final List<UserMsgListBean> data = new ArrayList<>();

    public MsgAdapter(Context context, MsgAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public UserMsgListBean getItem(int index) {
        return data.get(index);
    }

    /**
     * Returns the live internal list, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<UserMsgListBean> getDataList() {
        return data;
    }

    /**
     * Copies the entries into the internal list, so later changes to the passed list are not seen.
     */
    public void setData(List<UserMsgListBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<UserMsgListBean> list) {
        // Read before appending: with 20 rows and 10 new ones, rows 20 to 29 are announced as
        // inserted.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.user_item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserMsgListBean item = data.get(position);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        holder.time.setText(item.create_time);
        // The dot hides only when user_read is exactly "1"; null or any other value shows it.
        holder.unread.setVisibility("1".equals(item.user_read) ? View.GONE : View.VISIBLE);
        // The position is read at click time, not bind time, so a row moved by later insertions
        // still reports its current index.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final View unread;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_msg_title);
            content = view.findViewById(R.id.tv_msg_content);
            time = view.findViewById(R.id.tv_msg_time);
            unread = view.findViewById(R.id.v_msg_unread);
        }
    }
}
