/*
 * Feeds a RecyclerView with one text row per cityKey entry, inflated from
 * netradio_cityspinner_item. Binding sets the row label and a click handler that passes the view,
 * the position and both arrays to the listener registered through setOnItemClickListener. cityCode
 * is never read here; it is only forwarded to that listener.
 */
package cn.org.beldavio.netradio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.netradio.R;

//自定义适配器,获取Viewholder模板
public class CitySpinnerAdapter extends RecyclerView.Adapter{
    private String[]cityCode;
    private String[]cityKey;
    private LayoutInflater mLayoutInflater;

    //构造函数
    public CitySpinnerAdapter(Context context, String[]cityKey, String[] CODE) {
        mLayoutInflater = LayoutInflater.from(context);
        this.cityCode = CODE;
        this.cityKey = cityKey;

    }
    @Override
    //获取ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the layout params from the XML apply
        // and the RecyclerView itself attaches the row.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.netradio_cityspinner_item,parent,false));
    }

//绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        final ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.title.setText(cityKey[position]);

        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set before rows are
                // tapped.
                mOnItemClickListener.OnItemClick(v,position,cityCode,cityKey);
            }
        });

    }

//获取item个数
    @Override
    public int getItemCount() {

        // Only cityKey sets the count; cityCode is not checked against this length.
        return cityKey.length;
    }




    /*
   定义一个接口
    */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position,String[]cityCode, String[]cityKey);
    }

    public OnItemClickListener mOnItemClickListener;
    /*
    定义一个set方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }



    /**
     * 自定义类ViewHolder
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RelativeLayout lin;

        //绑定子View
        public ViewHolder(View view) {
            super(view);
            title=(TextView)view.findViewById(R.id.citytext);
            lin=(RelativeLayout)view.findViewById(R.id.citylin);

        }
    }














}
