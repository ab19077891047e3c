/*
 * Lists conversation search results, with one row per MsgConversationListBean. Each row uses the
 * item_message layout. Binding shows the contact, the last message text and its date, an unread
 * marker when the unread count is non-zero, and the avatar bitmap if there is one. Row taps are
 * passed to the base adapter's onItemClickListener through the holder's constructor.
 */
package cn.org.beldavio.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.message.adapter.base.BaseViewHolder;
import cn.org.beldavio.message.view.RoundImageView;
import cn.org.beldavio.utils.MsgConversationListBean;

import java.util.List;

public class ConversationSearchAdapter extends BaseRecyclerAdapter<ConversationSearchAdapter.MyHolder> {
    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * The adapter keeps the caller's list as given and does not copy it. A null list gives zero
     * items.
     */
    List<MsgConversationListBean> conversationList;

    public ConversationSearchAdapter(Context context, List<MsgConversationListBean> conversationList) {
        this.context = context;
        this.conversationList = conversationList;
        layoutInflater = LayoutInflater.from(context);
    }




    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the root is null, LayoutInflater ignores attachToRoot and returns the inflated
        // view. The layout params from the XML root are not resolved against a parent.
        View view = layoutInflater.inflate(R.layout.item_message, null, true);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        MsgConversationListBean conversation = conversationList.get(position);
        // Any non-zero unread count shows the marker, for example 3 or even -1. INVISIBLE rather
        // than GONE keeps the marker's space, so rows stay aligned.
        if(conversation.getUnreadCount()!=0){
            holder.iv_read_status.setVisibility(View.VISIBLE);
        }else {
            holder.iv_read_status.setVisibility(View.INVISIBLE);
        }
        holder.tv_name.setText(conversation.getContact());
        holder.tv_msg_content.setText(conversation.getLast_mms());
        holder.tv_msg_time.setText(conversation.getDate_mms());
        // With no bitmap, the image view keeps whatever a recycled holder showed before, or its
        // layout default.
        if(conversation.getBitmap()!=null) {
            holder.riv_header.setImageBitmap(conversation.getBitmap());
        }

    }


    @Override
    public int getItemCount() {
        return conversationList != null ? conversationList.size() : 0;
    }


    class MyHolder extends BaseViewHolder {
        private LinearLayout convertView;
        private ImageView mIvSelector;
        private TextView iv_read_status;
        private RoundImageView riv_header;
        private TextView tv_name;
        private TextView tv_msg_time;
        private ImageView mIv;
        private TextView tv_msg_content;

        MyHolder(View itemView) {
            // The holder gets the base adapter's onItemClickListener as it is when the holder is
            // created.
            super(itemView, onItemClickListener);
            convertView = itemView.findViewById(R.id.convertView);
            mIvSelector = itemView.findViewById(R.id.iv_selector);
            iv_read_status = itemView.findViewById(R.id.iv_read_status);
            riv_header = itemView.findViewById(R.id.riv_header);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            mIv = itemView.findViewById(R.id.iv);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
        }
    }
}
