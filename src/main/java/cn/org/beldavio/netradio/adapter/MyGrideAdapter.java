/*
 * Builds the grid cells for MyGridLayout from a list of typeBean categories, each cell being a
 * sample_item_card view with an icon and the category name. getView picks one of nine mipmap icons
 * by comparing the name with nine fixed strings. getCount reports the list size, so the layout
 * asks for each index in turn.
 */
package cn.org.beldavio.netradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.beldavio.common.CustomView.MyGridLayout;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.bean.typeBean;

import java.util.ArrayList;

public class MyGrideAdapter implements MyGridLayout.GridAdatper {
    private Context mcontext;
    /**
     * The constructor always replaces this empty list with the list it is given.
     */
    private ArrayList<typeBean>dataList=new ArrayList<>();
    private int[]imgarray;

    public MyGrideAdapter(Context context,ArrayList<typeBean>dataList){
        this.mcontext=context;
        this.dataList=dataList;
        // The slot order matters because getView uses fixed indexes: 有声书 takes slot 0 and 情感生活
        // takes slot 8. Reordering this array changes which category gets which icon.
        imgarray = new int[]{R.mipmap.youshengshu,R.mipmap.yinyue,
                R.mipmap.lianpu,R.mipmap.ertong,
                R.mipmap.zixun,R.mipmap.jiangtan,
                R.mipmap.pingshu,R.mipmap.jiangkang,
                R.mipmap.qinggan};
    }

    @Override
    public View getView(int position) {

        // A new cell is inflated with no root on every call, so nothing is reused between
        // positions.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.sample_item_card, null);
        ImageView imageView=(ImageView)view.findViewById(R.id.info_img);
        TextView textView=(TextView)view.findViewById(R.id.info_title);

        // The name decides which icon is set, whatever its position. An unknown
        // name keeps the layout's default image.
        if (dataList.get(position).getName().equals("有声书")){

            imageView.setImageResource(imgarray[0]);

        }else if (dataList.get(position).getName().equals("音乐")){
            imageView.setImageResource(imgarray[1]);
        }else if (dataList.get(position).getName().equals("戏曲")){
            imageView.setImageResource(imgarray[2]);
        }else if (dataList.get(position).getName().equals("儿童")){
            imageView.setImageResource(imgarray[3]);
        }else if (dataList.get(position).getName().equals("资讯")){
            imageView.setImageResource(imgarray[4]);
        }else if (dataList.get(position).getName().equals("国学书院")){
            imageView.setImageResource(imgarray[5]);
        }else if (dataList.get(position).getName().equals("相声评书")){
            imageView.setImageResource(imgarray[6]);
        }else if (dataList.get(position).getName().equals("健康养生")){
            imageView.setImageResource(imgarray[7]);
        }else if (dataList.get(position).getName().equals("情感生活")){
            imageView.setImageResource(imgarray[8]);
        }

        // The label is set for every name, including names that match none of the branches above.
        textView.setText(dataList.get(position).getName());
        return view;
    }

    @Override
    public int getCount() {
        // The count follows dataList, while icons exist only for the nine known names.
        return dataList.size();
    }


}
