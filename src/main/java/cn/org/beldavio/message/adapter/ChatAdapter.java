/*
 * Shows a two-sided chat thread in a RecyclerView. Each MessageBean's type string picks a
 * right-hand or left-hand row layout. The static edit mode decides whether each row shows a
 * selection icon, and that icon follows the message's select state. notifyAdapter swaps or extends
 * the list, sets the mode and redraws every row. Taps on a row's outer layout go to the left or
 * right listener, which gets the row position and the live list, so callers can change selection
 * state and call notifyAdapter again.
 */
package cn.org.beldavio.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.message.adapter.base.BaseViewHolder;
import cn.org.beldavio.utils.bean.MessageBean;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.List;

public class ChatAdapter extends BaseRecyclerAdapter<ChatAdapter.ViewHolder> {
    /**
     * These two values are the only view types getItemViewType returns, so onCreateViewHolder
     * always inflates one of its two layouts.
     */
    public static final int VIEW_TYPE_RIGHT = 0;
    public static final int VIEW_TYPE_LEFT = 1;
    private LayoutInflater layoutInflater;
    private Context context;

    @Override
    public int getItemViewType(int position) {
        String mType = mlist.get(position).getType();
        // An empty or null type counts as 0. A non-numeric type makes Integer.parseInt throw
        // NumberFormatException.
        int type = TextUtils.isEmpty(mType) ? 0 : Integer.parseInt(mType);
        // Only type 2 goes to the right. For example, "2" gives VIEW_TYPE_RIGHT (0), while "1",
        // "3" or "" give VIEW_TYPE_LEFT (1).
        return type != 2 ? VIEW_TYPE_LEFT : VIEW_TYPE_RIGHT;
    }

    /**
     * The adapter keeps the caller's list reference and does not copy it, so changes the caller
     * makes to that list show up after the next notify.
     */
    private List<MessageBean> mlist;

    public ChatAdapter(Context context, List<MessageBean> mlist) {
        this.context = context;
        this.mlist = mlist;
        layoutInflater = LayoutInflater.from(context);
    }

    // 替换或追加数据，并设置编辑模式
    public void notifyAdapter(List<MessageBean> data, boolean isAddMessageBeans, int doublecilck) {
        if (!isAddMessageBeans) {
            // With replace, the adapter now shares the list passed in here.
            mlist = data;
        } else {
            // Append adds to whatever list the adapter currently holds, so that list object, which
            // belongs to a caller, grows.
            mlist.addAll(data);
        }
        // mEditMode is static, so this sets the mode for every ChatAdapter instance, not only this
        // one.
        mEditMode = doublecilck;
        // Every row is rebound, so a mode change redraws all selection icons at once.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_RIGHT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right, parent, false);
        } else if (viewType == VIEW_TYPE_LEFT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MessageBean messageBean = mlist.get(position);
        // Binding calls getItemViewType again, so it always matches the holder's layout and only
        // that side's fields are used.
        if (getItemViewType(position) == VIEW_TYPE_LEFT) {
            holder.tvContentLeft.setText(messageBean.getBody());
            holder.tv_timeLeft.setText(messageBean.getDate());
            // Any mode other than 0 or 1 leaves the icon's visibility as the recycled view last
            // had it.
            if (mEditMode == 0) {
                // 普通模式，隐藏选择框
                holder.imageViewleft.setVisibility(View.GONE);
            } else if (mEditMode == 1) {
                // 选择模式，显示选中状态
                holder.imageViewleft.setVisibility(View.VISIBLE);
                // Only a select state of exactly 1 shows the checked icon. Every other value shows
                // the unchecked one.
                if (mlist.get(position).getSelectstate() == 1) {
                    holder.imageViewleft.setImageResource(R.mipmap.choice_h);
                } else {
                    holder.imageViewleft.setImageResource(R.mipmap.choice);
                }

            }
            // The position is captured at bind time. The listener receives it along with the
            // current mlist, so it can read or change that item.
            holder.leftrel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If no left listener has been set, the resulting NullPointerException is
                    // caught here and only logged, so the tap does nothing.
                    try {
                        mOnItemLeftClickListener.onItemLeftClickListener(position, mlist);
                    } catch (Exception e) {
                        RxLogTool.d("mOnItemClickListener e" + e);
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_RIGHT) {
            holder.tvContentRight.setText(messageBean.getBody());
            holder.tv_timeRight.setText(messageBean.getDate());
            if (mEditMode == 0) {
                // 普通模式，隐藏选择框
                holder.imageViewright.setVisibility(View.GONE);
            } else if (mEditMode == 1) {
                // 选择模式，显示选中状态
                holder.imageViewright.setVisibility(View.VISIBLE);
                if (mlist.get(position).getSelectstate() == 1) {
                    holder.imageViewright.setImageResource(R.mipmap.choice_h);
                } else {
                    holder.imageViewright.setImageResource(R.mipmap.choice);
                }
            }
            holder.rightrel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Same as the left side. A missing right listener is caught below and
                        // logged.
                        mOnItemRightClickListener.onItemRightClickListener(position, mlist);
                    } catch (Exception e) {
                        RxLogTool.d("mOnItemClickListener e" + e);
                    }
                }
            });

        }
    }

    // 编辑模式(0:普通模式  1:选择模式)
    public static int mEditMode;

    /**
     * Only the fields for the holder's own view type are looked up. The other side's fields stay
     * null, which is why binding checks the type first.
     */
    class ViewHolder extends BaseViewHolder {
        TextView tvContentLeft;
        TextView tv_timeLeft;
        ImageView imageViewleft;
        LinearLayout leftlin;
        RelativeLayout leftrel;

        TextView tvContentRight;
        TextView tv_timeRight;
        ImageView imageViewright;
        LinearLayout rightlin;
        RelativeLayout rightrel;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case VIEW_TYPE_RIGHT:
                    tvContentRight = itemView.findViewById(R.id.tv_content_right);
                    tv_timeRight = itemView.findViewById(R.id.tv_time_right);
                    imageViewright = itemView.findViewById(R.id.iv_selectorright);
                    rightlin = itemView.findViewById(R.id.rightlin);
                    rightrel = itemView.findViewById(R.id.rightrel);
                    break;
                case VIEW_TYPE_LEFT:
                    tvContentLeft = itemView.findViewById(R.id.tv_content_left);
                    tv_timeLeft = itemView.findViewById(R.id.tv_time_left);
                    imageViewleft = itemView.findViewById(R.id.iv_selectorleft);
                    leftlin = itemView.findViewById(R.id.leftlin);
                    leftrel = itemView.findViewById(R.id.leftrel);
                    break;
            }
        }
    }

    private OnItemLeftClickListener mOnItemLeftClickListener;

    public interface OnItemLeftClickListener {
        void onItemLeftClickListener(int position, List<MessageBean> mList);
    }

    public void setOnItemLeftClickListener(OnItemLeftClickListener mOnItemLeftClickListener) {
        this.mOnItemLeftClickListener = mOnItemLeftClickListener;
    }

    private OnItemRightClickListener mOnItemRightClickListener;

    public interface OnItemRightClickListener {
        void onItemRightClickListener(int position, List<MessageBean> mList);
    }

    public void setOnItemRightClickListener(OnItemRightClickListener mOnItemRightClickListener) {
        this.mOnItemRightClickListener = mOnItemRightClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows and does not crash.
        return mlist != null ? mlist.size() : 0;
    }
}
