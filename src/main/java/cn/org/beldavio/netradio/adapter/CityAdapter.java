/*
 * Shows one text row per entry of CITY and colours a row red when the CityBean at the same
 * position reports isIFCHECK() true, black otherwise. The row count and the items come from CITY,
 * while the check state comes from cityBeans, so cityBeans must be at least as long as CITY.
 * updateNotif swaps in a new bean list and redraws. Tapping a row's text hands the view, the
 * position and the current bean list to the listener, which should be set before rows can be
 * tapped because onClick calls it without a check.
 */
package cn.org.beldavio.netradio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.bean.CityBean;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.List;

//自定义适配器
public class CityAdapter extends BaseAdapter {
    private String[]CITY,CODE;
    /**
     * Index-aligned with CITY: entry i gives the check state of row i.
     */
    private List<CityBean>cityBeans;
    private LayoutInflater mLayoutInflater;
    private Context context;

    //构造函数
    public CityAdapter(Context context, String[] CITY, String[] CODE,List<CityBean> cityBeans) {
        mLayoutInflater = LayoutInflater.from(context);
        this.cityBeans=cityBeans;
        this.CITY = CITY;
        this.CODE = CODE;
        this.context = context;
    }
//更新数据
    public void updateNotif(List<CityBean> list){
        // Only the reference is stored, so later changes the caller makes to list show on the next
        // redraw. CITY stays the same, so the row count does not change.
        this.cityBeans=list;
        notifyDataSetChanged();
    }


    @Override
    //获取item的个数
    public int getCount() {
        // The count comes from CITY, not from cityBeans.
        return CITY.length;
    }

    @Override
    //获取item的对象
    public Object getItem(int position) {
        return CITY[position];
    }

    @Override
    //获取item的id
    public long getItemId(int position) {

        // Positions serve as ids, so an id only stays meaningful while CITY is unchanged.
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    //获取view
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no old colour or
        // listener carries over from a recycled row.
        convertView=mLayoutInflater.inflate(R.layout.netradio_city_item,null);

        final TextView citytext=convertView.findViewById(R.id.citytext);

    // For example, if only the bean at position 2 is checked, row 2 is drawn red and every other
    // row black.
    if (cityBeans.get(position).isIFCHECK()==true){

        RxLogTool.d(" "+CITY[position]);
        citytext.setTextColor(Color.RED);
    }else{
        citytext.setTextColor(Color.BLACK);
    }

        citytext.setText(CITY[position]);
        citytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The cityBeans field is read when the tap happens, so after updateNotif the
               // listener receives the new list.
               mOnItemClickListener.OnItemClick(v,position,cityBeans);
            }
        });
        return convertView;



    }
    /*
    定义一个接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view,int position,List<CityBean>list);
    }

    /**
     * The field is public, so it can also be assigned directly, bypassing the setter.
     */
    public OnItemClickListener mOnItemClickListener;
    /*
    定义一个set方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }










}
