/*
 * Shows call-log entries in a plain list: the constructor stores the entry list and an inflater,
 * updateAdapter and notifyAdapter replace or extend that list, and getView builds one row per
 * entry from it. Each row shows the name or number, the duration, the date and a colored call-type
 * label, plus a checked or unchecked icon only while mEditMode is 1. Tapping a row passes its
 * position and the whole current list to the listener set through setOnItemClickListener.
 */
package cn.org.beldavio.speeddial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog.Calls;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.speeddial.bean.CallInfo;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.text.SimpleDateFormat;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter {
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Rows show the selection icon only when this equals 1; the default 0 hides it.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private LayoutInflater mInflater;
    private List<CallInfo> infos;
    private SimpleDateFormat format;



    public interface OnItemClickListener {
        void onItemClickListener(int position, List<CallInfo> infos);
    }

    private OnItemClickListener mOnItemClickListener;

    public CallRecordAdapter(List<CallInfo> infos, Context context) {
        this.infos = infos;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * An empty list is ignored, so the previous rows stay on screen; any non-empty list replaces
     * the held one and refreshes.
     */
    public void updateAdapter(List<CallInfo> infos) {
        if (infos.size() != 0) {
            this.infos = infos;
            notifyDataSetChanged();
        }
    }

    /**
     * With isAdd false the given list becomes the held list; with isAdd true its items are
     * appended to the list already held, which is the same object a caller passed in earlier. The
     * edit mode is replaced before the refresh, so the check icons follow the new mode.
     */
    public void notifyAdapter (List<CallInfo> infos, boolean isAdd, int mEditMode) {
        if (!isAdd) {
            this.infos = infos;
        } else {
            this.infos.addAll(infos);
        }
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.speed_dial_item, null);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        ImageView select = (ImageView) view.findViewById(R.id.select);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        RelativeLayout lin = (RelativeLayout) view.findViewById(R.id.lin);
        final CallInfo info = infos.get(position);

        // The contact name is shown when present; an empty or null name falls back to the raw
        // number.
        if (!TextUtils.isEmpty(info.name)) {
            tv_number.setText(info.name);
        } else {
            tv_number.setText(info.number);
        }
        // Three outcomes: in mode 1 a checked entry gets the selected icon and an unchecked one
        // the plain icon, and in any other mode the icon is removed from the layout.
        if (info.ifcheck && mEditMode == 1) {
            select.setVisibility(View.VISIBLE);
            select.setImageResource(R.mipmap.choice_h);
        } else if (!info.ifcheck && mEditMode == 1) {
            select.setImageResource(R.mipmap.choice);
            select.setVisibility(View.VISIBLE);
        }else {
            select.setVisibility(View.GONE);
        }

        // An empty duration means the call never connected, so a fixed label is shown instead.
        if (TextUtils.isEmpty(info.time)) {
            tvTime.setText("未接通");
        } else {
            tvTime.setText(info.time);
        }

        tv_date.setText(info.date);

        String type = null;
        int color = 0;
        // Call types other than incoming, outgoing and missed leave type null and color 0, so the
        // label is blank and its color is fully transparent.
        switch (info.type) {
            case Calls.INCOMING_TYPE:
                type = "来电";
                color = Color.parseColor("#29da83");
                break;
            case Calls.OUTGOING_TYPE:
                type = "去电";
                color = Color.parseColor("#ff8c00");
                break;
            case Calls.MISSED_TYPE:
                type = "未接";
                // A missed call whose isread is "0" gets the dark color; any other non-empty
                // value, or an empty one, gets the alert color.
                if (!TextUtils.isEmpty(info.isread)) {
                    color = info.isread.equals("0") ? Color.parseColor("#000000") : Color.parseColor("#f75029");
                } else {
                    color = Color.parseColor("#f75029");
                }

                break;
        }
        tv_type.setText(type);
        tv_type.setTextColor(color);
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set this call throws NullPointerException, which is caught and
                // logged, so the tap does nothing. The position is the one captured when this row
                // was built.
                try {
                    mOnItemClickListener.onItemClickListener(position, infos);
                } catch (Exception e) {
                    RxLogTool.d("mOnItemClickListener e"+e);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
