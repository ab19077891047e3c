/*
 * Shows search results as rows of contact name and text, using the item_search_message layout.
 * When a MessageBean's type_search is empty, the row is a single matched message and shows its
 * body. Otherwise the row shows how many messages matched.
 */
package cn.org.beldavio.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.message.adapter.base.BaseViewHolder;
import cn.org.beldavio.utils.bean.MessageBean;

import java.util.List;

public class SearchListAdapter extends BaseRecyclerAdapter<SearchListAdapter.MyHolder> {
    private Context context;
    List<MessageBean> msgList;
    private final LayoutInflater layoutInflater;

    public SearchListAdapter(Context context, List<MessageBean> msgList) {
        this.context = context;
        this.msgList = msgList;
        layoutInflater = LayoutInflater.from(context);
    }


    //内部类
    class MyHolder extends BaseViewHolder {
        TextView tv_name;
        TextView tv_msg_content;


        MyHolder(View itemView) {
            // The base adapter's onItemClickListener is handed over as it is when the holder is
            // created.
            super(itemView, onItemClickListener);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
        }

    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the root is null, attachToRoot is ignored and the inflated view is returned without
        // parent layout params.
        View view = layoutInflater.inflate(R.layout.item_search_message, null, true);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        MessageBean messageBean = msgList.get(position);
        holder.tv_name.setText(messageBean.getContact_name());
        if (TextUtils.isEmpty(messageBean.getType_search())) {
            // All spaces are removed from the body, so "see you at 5" displays as "seeyouat5".
            holder.tv_msg_content.setText(messageBean.getBody().replace(" ", ""));
        } else {
            // The message count is shown followed by a Chinese label. For example, 4 becomes "4
            // 条信息".
            holder.tv_msg_content.setText(messageBean.getMsg_count() + " 条信息");
        }
    }


    @Override
    public int getItemCount() {
        return msgList != null ? msgList.size() : 0;
    }
}
