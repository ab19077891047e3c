/*
 * Binds the same call-log rows as CallRecordAdapter in a RecyclerView, plus a footer tip that
 * reports paging state. The constructor takes the list and a hasMore flag; updateList appends
 * pages and sets hasMore, notifyAdapter replaces or extends the list and sets the edit mode, and
 * resetDatas swaps in an empty list. onBindViewHolder fills MyViewHolder rows from mDatas, and for
 * any other holder shows a "loading more" or "no more data" tip. The second tip hides itself after
 * 500 ms on the main thread and sets fadeTips, which callers read through isFadeTips.
 */
package cn.org.beldavio.speeddial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.message.adapter.base.BaseRecyclerAdapter;
import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.speeddial.bean.CallInfo;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.ArrayList;
import java.util.List;

public class CallRecordNewAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Same meaning as in CallRecordAdapter: 1 shows the check icons, 0 hides them.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CallInfo> mDatas;
    private int normalType = 0; //第一种ItemType
    private int footType = 1; //加载更多
    /**
     * True while more pages are expected; the footer's hide timer also sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Becomes true once the "no more data" tip has been hidden, and false whenever the footer
     * binds with hasMore true.
     */
    private boolean fadeTips = false;
    private CallRecordAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Bound to the main looper so the delayed footer hide runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Takes the interface declared in CallRecordAdapter, so one listener implementation can serve
     * both adapters.
     */
    public void setOnItemClickListener(CallRecordAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<CallInfo> infos);
    }

    //构造函数
    public CallRecordNewAdapter(Context mContext, List<CallInfo> mDatas, boolean hasMore) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.hasMore = hasMore;
        mInflater = LayoutInflater.from(mContext);

    }

    //正常item类型的ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_number, tv_type, itemview, tv_date,tv_time;
        private ImageView select;
        private RelativeLayout rel;



        public MyViewHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            select = (ImageView) itemView.findViewById(R.id.select);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            itemview = (TextView) itemView.findViewById(R.id.itemview);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
        }
    }

    //底部ViewHold
    class FootHolder extends RecyclerView.ViewHolder {

        private TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tips);
        }
    }


    //获取数据的数量
    public int getRealLastPosition() {
        // Counts only data entries; no footer slot is added.
        return mDatas.size();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the view to it. Every viewType gets a MyViewHolder here.
        View view = mInflater.inflate(R.layout.speed_dial_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //进行判断是否是正常的Item还是FootView
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            final CallInfo info = mDatas.get(position);
            if (!TextUtils.isEmpty(info.name)) {
                holder1.tv_number.setText(info.name);
            } else {
                holder1.tv_number.setText(info.number);
            }
            // Same three-way icon rule as CallRecordAdapter: checked or unchecked icon in mode 1,
            // icon removed from the layout otherwise.
            if (info.ifcheck && mEditMode == 1) {
                holder1.select.setVisibility(View.VISIBLE);
                holder1.select.setImageResource(R.mipmap.choice_h);
            } else if (!info.ifcheck && mEditMode == 1) {
                holder1.select.setImageResource(R.mipmap.choice);
                holder1.select.setVisibility(View.VISIBLE);
            } else {
                holder1.select.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(info.time)) {
                holder1.tv_time.setText("未接通");
            } else {
                holder1.tv_time.setText(info.time);
            }

            holder1.tv_date.setText(info.date);

            String type = null;
            int color = 0;
            switch (info.type) {
                case Calls.INCOMING_TYPE:
                    type = "来电";
                    color = Color.parseColor("#29da83");
                    break;
                case Calls.OUTGOING_TYPE:
                    type = "去电";
                    color = Color.parseColor("#ff8c00");
                    break;
                // Missed calls with isread "0" use the dark color; other or empty values use the
                // alert color. Unlisted types leave a blank label with transparent color 0.
                case Calls.MISSED_TYPE:
                    type = "未接";
                    if (!TextUtils.isEmpty(info.isread)) {
                        color = info.isread.equals("0") ? Color.parseColor("#000000") : Color.parseColor("#f75029");
                    } else {
                        color = Color.parseColor("#f75029");
                    }

                    break;
            }
            holder1.tv_type.setText(type);
            holder1.tv_type.setTextColor(color);
            holder1.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; with no listener set, the
                    // NullPointerException is caught and logged.
                    try {
                        mOnItemClickListener.onItemClickListener(position, mDatas);
                    } catch (Exception e) {
                        RxLogTool.d("mOnItemClickListener e"+e);
                    }

                }
            });
        } else {
            // Footer path for any holder that is not a MyViewHolder. With an empty data list the
            // tip stays visible with whatever text it already had.
            FootHolder holder1 = (FootHolder) holder;
            holder1.tips.setVisibility(View.VISIBLE);
            if (hasMore) {
                fadeTips = false;
                if (mDatas.size() > 0) {
                    holder1.tips.setText("正在加载更多...");
                }
            } else {
                if (mDatas.size() > 0) {
                    holder1.tips.setText("没有更多数据了");
                    // Example: after updateList(page, false), binding the footer shows the end
                    // text, and 500 ms later the tip is hidden, fadeTips becomes true and hasMore
                    // returns to true, so the next footer bind shows the loading text again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FootHolder) holder).tips.setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }

        }
    }

    public void notifyAdapter(List<CallInfo> infos, boolean isAdd, int mEditMode) {
        if (!isAdd) {
            this.mDatas = infos;
        } else {
            this.mDatas.addAll(infos);
        }
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新列表
     * @param datas 新数据
     * @param hasMore 是否还有更多数据
     */
    public void updateList(List<CallInfo> datas, boolean hasMore) {
        // A null page adds nothing, but hasMore is still updated and the list refreshed.
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * No refresh is requested here; the screen keeps the old rows until a later notify call.
     */
    public void resetDatas() {
        this.mDatas = new ArrayList<CallInfo>();
    }


    //存在数据的数量
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
