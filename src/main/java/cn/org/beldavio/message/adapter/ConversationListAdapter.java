package cn.org.beldavio.message.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.message.util.ContactCache;
import cn.org.beldavio.message.view.RoundImageView;
import cn.org.beldavio.utils.MsgConversationListBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表的短信展示
 */

public class ConversationListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context context;
    private List<MsgConversationListBean> datas;

    public ConversationListAdapter(Context context, List<MsgConversationListBean> conversationLists, boolean hasMore) {
        this.context = context;
        this.datas = conversationLists;
        layoutInflater = LayoutInflater.from(context);
        this.hasMore = hasMore;
        // map is static, so each new adapter replaces the map shared by all instances.
        map = new HashMap<>();
        contactCache = ContactCache.getInstance(context);
    }

    // 判断是否是编辑模式(0:默认状态   1: 编辑状态)
    int status = 0;

    public void setStatusDefault(int status) {
        this.status = status;
    }

    /**
     * Replaces the list and the mode together, then redraws every row so selectors and badges
     * follow the new status.
     */
    public void NotifyEditMsgStatus(List<MsgConversationListBean> datas, int status) {
        this.datas = datas;
        this.status = status;
        notifyDataSetChanged();
    }

    private int normalType = 0; // 第一种ViewType，正常的item
    private int footType = 1; // 第二种ViewType，底部的提示view
    private boolean hasMore = true;//默认为true，是否有更多

    private boolean fadeTips = false;//是否隐藏尾部提示
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ContactCache contactCache;

    public static Map<String, Boolean> map;




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than normalType gets the footer layout. With the current
        // getItemViewType that branch is not reached.
        if (viewType == normalType){
            return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
        }else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormalHolder){
            // Rows are marked non-recyclable, so a bound row is never reused to show another
            // position.
            holder.setIsRecyclable(false);
            NormalHolder normalHolder = (NormalHolder)holder;
            MsgConversationListBean conversation = datas.get(position);

            Log.i("CLA","--------->" + conversation.getId());

            // 状态化模式
            switch (status){
                case 0 : // 默认状态
                    normalHolder.iv_selector.setVisibility(View.GONE);
                    // The unread badge behaves the same in both modes: it shows the count when
                    // non-zero and is INVISIBLE otherwise, so the row keeps its width.
                    if(conversation.getUnreadCount()!=0){
                        normalHolder.iv_read_status.setText(conversation.getUnreadCount()+"");
                        normalHolder.iv_read_status.setVisibility(View.VISIBLE);
                    }else {
                        normalHolder.iv_read_status.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1 : // 编辑状态
                    normalHolder.iv_selector.setVisibility(View.VISIBLE);
                    if (conversation.isIfcheck()) { // 是否是选中状态
                        normalHolder.iv_selector.setImageResource(R.mipmap.choice_h);
                    } else {
                        normalHolder.iv_selector.setImageResource(R.mipmap.choice);
                    }
                    //根据未读消息数量进行显示，如果有，那么久显示出来
                    if(conversation.getUnreadCount()!=0){
                        normalHolder.iv_read_status.setText(conversation.getUnreadCount()+"");
                        normalHolder.iv_read_status.setVisibility(View.VISIBLE);
                    }else {
                        normalHolder.iv_read_status.setVisibility(View.INVISIBLE);
                    }
                    break;
            }


            ContactCache.ContactInfo contactInfo = contactCache.getContactByNumber(conversation.getContactNumber());
            // With no cached contact, the row shows the default avatar and the conversation's own
            // contact text. Otherwise it shows the contact's photo and name.
            if (contactInfo == null){
                normalHolder.riv_header.setImageResource(R.mipmap.morentouxiang_);
                normalHolder.tv_name.setText(conversation.getContact());

            }else {
                setPhoto(context , contactInfo.getId() , normalHolder.riv_header);
                normalHolder.tv_name.setText(contactInfo.getName());
            }


            // 设置消息的详细内容
            normalHolder.tv_msg_content.setText(conversation.getLast_mms());
            // 设置短信的拿到时间
            normalHolder.tv_msg_time.setText(conversation.getDate_mms());
            // This runs after the contact avatar is set, so a bitmap carried by the conversation
            // always wins over the contact photo or the default.
            if(conversation.getBitmap()!=null) {
                normalHolder.riv_header.setImageBitmap(conversation.getBitmap());
            }
            final int lastPosition = position;
            normalHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, lastPosition);
                }
            });
        }
    }

    // 设置联系人头像，v 为显示头像的 ImageView
    private void setPhoto(Context context, Long contactPhotoId, ImageView v) {
        // The contact id is appended to the Contacts URI. The true argument asks for the
        // high-resolution photo when one exists, and a null stream falls back to the default
        // avatar.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI ,contactPhotoId);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri, true);
        if (input != null)
            v.setImageBitmap(BitmapFactory.decodeStream(input));
        else v.setImageResource(R.mipmap.morentouxiang_);
    }



    class NormalHolder extends RecyclerView.ViewHolder{
        LinearLayout convertView;
        ImageView iv_selector;
        TextView iv_read_status;
        RoundImageView riv_header;
        TextView tv_name;
        TextView tv_msg_time;
        ImageView iv;
        TextView tv_msg_content;

        NormalHolder(View view ) {
            super(view);

            convertView = view.findViewById(R.id.convertView);
            iv_selector = view.findViewById(R.id.iv_selector);
            iv_read_status = view.findViewById(R.id.iv_read_status);
            riv_header = view.findViewById(R.id.riv_header);
            tv_name = view.findViewById(R.id.tv_name);
            tv_msg_time = view.findViewById(R.id.tv_msg_time);
            iv = view.findViewById(R.id.iv);
            tv_msg_content = view.findViewById(R.id.tv_msg_content);
        }
    }




    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return normalType;
    }

    /**
     * Returns the item count, which is one past the last valid index; for example, 5 rows give 5.
     */
    public int getRealLastPosition() {
        return datas.size();
    }

    /**
     * Appends to the existing list, so it must be non-null and mutable. A null page is ignored,
     * but hasMore is still updated and the list is redrawn.
     */
    public void updateList(List<MsgConversationListBean> newDatas, boolean hasMore) {
        if (newDatas != null) {
            datas.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }
    class FootHolder extends RecyclerView.ViewHolder{

        private TextView tips;
        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
        }
    }

    /**
     * 是否隐藏尾部提示
     */
    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Swaps in an empty list without notifying, so the caller must trigger a redraw before the old
     * rows disappear.
     */
    public void resetDatas() {
        datas = new ArrayList<>();
    }
}
