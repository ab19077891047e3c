/*
 * Feeds a RecyclerView one header row followed by one card per dataList entry. Position 0 is the
 * header type, which shows images and names from headdataList through Glide. Any position p above
 * 0 shows dataList entry p-1. getItemViewType and onCreateViewHolder both rely on isHeader, so the
 * holder casts in onBindViewHolder match the holder that was created. refreshList replaces both
 * lists and the context and then redraws every row.
 */
package cn.org.beldavio.netradio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.bean.typeBean;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 实现头布局与子item部分的数据填充
 */
public class RadioLeveOneAdapter extends RecyclerView.Adapter {
    private List<typeBean > dataList ;
    private List<typeBean > headdataList ;
    private Context context;
    /**
     * These view-type codes tie getItemViewType to onCreateViewHolder; the two values must stay
     * distinct.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;


public RadioLeveOneAdapter(List<typeBean >dataList, List<typeBean >headdataList, Context context) {
     this.dataList = dataList;
     this. headdataList = headdataList;
     this.context=context;
 }
/**
 * The context is replaced too, so later Glide loads use the new one. notifyDataSetChanged rebinds
 * the header as well, so it re-reads headdataList.
 */
public void refreshList(List<typeBean >dataList,List<typeBean >headdataList,Context context){
    this.dataList = dataList;
    this. headdataList = headdataList;
    this.context=context;
    notifyDataSetChanged();
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_VIEW_TYPE_HEADER){
            // The header is inflated with a null root, so its XML layout params are not applied,
            // unlike body rows, which pass parent with false.
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_header, null));
        }else{
            return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_item_card, parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)){
           // The header is only bound at position 0; its four image/title pairs show the first four
           // entries of headdataList, repeating the last one when there are fewer. headdataList must therefore hold at least one entry.
           DrawableTypeRequest<String> drawableTypeRequest=Glide.with(context).load(headAt(0).getImg());
            drawableTypeRequest.into(((HeaderViewHolder)holder).imageView);
            Glide.with(context).load(headAt(1).getImg()).into(((HeaderViewHolder)holder).imageView2);
            Glide.with(context).load(headAt(2).getImg()).into(((HeaderViewHolder)holder).imageView3);
            Glide.with(context).load(headAt(3).getImg()).into(((HeaderViewHolder) holder).imageView4);
            ((HeaderViewHolder)holder).textView.setText(headAt(0).getName());
            ((HeaderViewHolder)holder).textView2.setText(headAt(1).getName());
            ((HeaderViewHolder)holder).textView3.setText(headAt(2).getName());
            ((HeaderViewHolder)holder).textView4.setText(headAt(3).getName());

        }else{
            // Positions are shifted by one for the header: position 1 shows dataList entry 0, and
            // position 5 shows entry 4.
            Glide.with(context).load(dataList.get(position-1).getImg()).into(((BodyViewHolder)holder).imageView);
            ((BodyViewHolder)holder).textView.setText(dataList.get(position-1).getName());

        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty dataList still gives one row.
        return dataList.size() + 1;
    }



    /**
     * 头布局的ViewHolder，包含四组图片与标题
     * **/
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each image/title pair holds one header slot, filled from headAt(0) through headAt(3).
         */
        private ImageView imageView;
        private TextView textView;

        private ImageView imageView2;
        private TextView textView2;

        private ImageView imageView3;
        private TextView textView3;

        private ImageView imageView4;
        private TextView textView4;



        public HeaderViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.info_img);
            textView=(TextView)view.findViewById(R.id.info_title);

            imageView2=(ImageView)view.findViewById(R.id.info_img2);
            textView2=(TextView)view.findViewById(R.id.info_title2);

            imageView3=(ImageView)view.findViewById(R.id.info_img3);
            textView3=(TextView)view.findViewById(R.id.info_title3);

            imageView4=(ImageView)view.findViewById(R.id.info_img4);
            textView4=(TextView)view.findViewById(R.id.info_title4);

        }
    }

    /**
     * 第一项为头布局，其余为普通item
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
       // Position 0 always gets the header type, even when dataList is empty.
       return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    private typeBean headAt(int index) {
        // The index is clamped to the last entry. With two entries, headAt(3) reads index min(3,
        // 1) = 1, so slots 2 to 4 repeat the second entry.
        return headdataList.get(Math.min(index, headdataList.size() - 1));
    }
    public class BodyViewHolder extends RecyclerView.ViewHolder{

        private View itemviewhodle;
        private ImageView imageView;
        private TextView textView;


        public BodyViewHolder(View itemviewhodle) {
            super(itemviewhodle);
            this.itemviewhodle=itemviewhodle;
            // The same card layout and view ids are used as for a grid cell, so the id lookups
            // must match sample_item_card.
            imageView=(ImageView)itemviewhodle.findViewById(R.id.info_img);
            textView=(TextView)itemviewhodle.findViewById(R.id.info_title);


        }
    }

}
