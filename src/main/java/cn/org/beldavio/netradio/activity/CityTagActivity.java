/*
 * Shows the radio stations of one province or city. A horizontal strip of city tabs (or a 5-column
 * pop-out grid of the same cities) picks a province code. GetVoiceList then asks
 * CommonRequest.getRadios for one page of radio_type 2 stations in that province, and the results
 * fill a 3-column RecyclerView that loads further pages as it scrolls. For each city the first
 * page builds a new list adapter through initRecycle; later pages pass through the static datalist
 * and PreviewHandler message -1 to be appended. PAGE, firstLoad, cityCode and the static
 * listresult are shared by the click handlers, the scroll listener and the request callbacks.
 */
package cn.org.beldavio.netradio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.adapter.CityAdapter;
import cn.org.beldavio.netradio.adapter.CitySpinnerAdapter;
import cn.org.beldavio.netradio.bean.CityBean;
import cn.org.beldavio.netradio.utils.CityCode;
import cn.org.beldavio.netradio.utils.RecyclerViewStateUtils;
import cn.org.beldavio.netradio.weight.LoadingFooter;

import com.bumptech.glide.Glide;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityTagActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_COUNT = 18;
    /**
     * Next page number to request. Every call site passes PAGE++, so the request gets the current
     * value and PAGE moves on; after onCreate's request for page 1, PAGE is 2.
     */
    private int PAGE = 1;
    /**
     * Collects every radio loaded for the current city, in load order. It is cleared when the city
     * changes, and being static it is shared beyond this activity instance.
     */
    public static List<Radio> listresult = new ArrayList<Radio>();
    /**
     * Holds only the latest non-first page; it is cleared before each fill and read by handler
     * case -1.
     */
    public static List<Radio> datalist = new ArrayList<Radio>();
    private DataAdapter mDataAdapter = null;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private CityAdapter cityAdapter;
    private List<CityBean> cityBeans = new ArrayList<>();
    private String cityCode;
    public RecyclerView mRecyclerView;
    public GridView mgridview;
    private CustomTitleBar customtitle;
    /**
     * True while the next successful response is the first page of a city, which rebuilds the list
     * adapter instead of appending.
     */
    private boolean firstLoad;
    /**
     * Tab click: checks only the clicked CityBean, switches cityCode to the matching
     * CityCode.CITYCODE entry, empties listresult and restarts paging.
     */
    private CityAdapter.OnItemClickListener onItemclick = new CityAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, List<CityBean> List) {
            for (int i = 0; i < List.size(); i++) {
                if (i == position) {
                    cityBeans.get(i).setIFCHECK(true);
                } else {
                    cityBeans.get(i).setIFCHECK(false);
                }
            }
            cityCode = CityCode.CITYCODE[position];
            cityAdapter.updateNotif(cityBeans);
            listresult.clear();
            PAGE = 1;
            firstLoad = true;
            // PAGE was just set to 1, so this requests page 1 and leaves PAGE at 2.
            GetVoiceList(PAGE++);
        }
    };
    /**
     * Called when the list scrolls near its end. If the footer already shows Loading, a page
     * request is in flight and this returns, so one scroll doesn't request the same page twice.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(CityTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    /**
     * Retry action attached to the NetWorkError footer; because onError rewound PAGE, this
     * requests the failed page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(CityTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    private RecyclerView spinnerRceycleView;
    private CitySpinnerAdapter spinnerAdapter;
    private TextView spinnertext;
    /**
     * True while the pop-out city grid is open and the tab strip is hidden.
     */
    private boolean SPINNERCODE;
    private int offset = 0;
    private int scrollViewWidth = 0;
    private HorizontalScrollView horscrollview;
    /**
     * Same selection steps as a tab click, plus scrolling the tab grid to the chosen city and
     * closing the pop-out so the strip shows the new selection.
     */
    private CitySpinnerAdapter.OnItemClickListener onSpinnerItemclick = new CitySpinnerAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, String[] cityKEY, String[] citycode) {
            for (int i = 0; i < citycode.length; i++) {
                if (i == position) {
                    cityBeans.get(i).setIFCHECK(true);
                } else {
                    cityBeans.get(i).setIFCHECK(false);
                }
            }

            scrollViewWidth = horscrollview.getWidth();

            mgridview.smoothScrollToPosition(position);
            cityCode = CityCode.CITYCODE[position];
            cityAdapter.updateNotif(cityBeans);
            listresult.clear();
            PAGE = 1;
            firstLoad = true;
            SPINNERCODE = false;
            ViewCHahge(SPINNERCODE);
            GetVoiceList(PAGE++);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netradio_citytag);
        // Order matters: init binds views and sets firstLoad, then initCityRecycle sets cityCode,
        // which GetVoiceList reads when building the request.
        init();
        initCityRecycle();
        initTitle();
        GetVoiceList(PAGE++);
    }

    private void init() {
        mRecyclerView = $(R.id.cityrecycle);
        spinnerRceycleView = $(R.id.cityrecyclespinner);
        mgridview = $(R.id.citylist);
        customtitle = $(R.id.customtitle);
        horscrollview = $(R.id.horscrollview);
        spinnertext = $(R.id.spinnertext);
        firstLoad = true;
    }

    private void initTitle() {
        customtitle.setTitle("省市台");
        customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityTagActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the view with id spinner toggles the pop-out; clicks on other views do nothing
        // here.
        if (v.getId() == R.id.spinner) {
            if (SPINNERCODE) {
                SPINNERCODE = false;
            } else
                SPINNERCODE = true;
            ViewCHahge(SPINNERCODE);
        }
    }

    /**
     * false shows the tab strip and hides the pop-out; true hides the strip and shows the label
     * and city grid, building a new spinner adapter each time it opens.
     */
    private void ViewCHahge(boolean SPINNERCODE) {

        if (!SPINNERCODE) {
            horscrollview.setVisibility(View.VISIBLE);
            spinnertext.setVisibility(View.GONE);
            spinnerRceycleView.setVisibility(View.GONE);
        } else {
            horscrollview.setVisibility(View.GONE);
            spinnertext.setVisibility(View.VISIBLE);
            spinnerRceycleView.setVisibility(View.VISIBLE);
            initRecycleSpinner();
        }
    }

    /*
     *
     * 获取省市台集合
     * */
    public void GetVoiceList(final int page) {
        // Keeps the city this request was made for. Both callbacks drop the response if the user
        // has since picked another city, so a slow page from the old city isn't mixed into the new
        // list.
        final String requestCityCode = cityCode;
        Map<String, String> map = new HashMap<String, String>();
        map.put("radio_type", 2 + "");
        map.put("province_code", cityCode);
        map.put("page", page + "");
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList object) {
                if (!requestCityCode.equals(cityCode))
                    return;
                if (listresult == null)
                    listresult = new ArrayList<Radio>();
                // First page: append to listresult and build a fresh adapter from it. Later pages:
                // datalist gets only this page; an empty page sets the footer to TheEnd and stops,
                // otherwise message -1 appends it.
                if (firstLoad) {
                    listresult.addAll(object.getRadios());
                    firstLoad = false;
                    initRecycle();
                } else {
                    datalist.clear();
                    listresult.addAll(object.getRadios());
                    datalist.addAll(object.getRadios());
                    if (object.getRadios().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(CityTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        return;
                    }
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Errors on a city's first page are ignored. Others rewind PAGE to the failed page
                // (if page 3 fails, PAGE goes back from 4 to 3) and show the error footer.
                if (!requestCityCode.equals(cityCode) || firstLoad)
                    return;
                PAGE = page;
                mHandler.sendEmptyMessage(-3);

            }
        });
    }

    /*
    * 顶部GridView
    * */
    private void initCityRecycle() {
        // Selects the first city by default. One CityBean is made per CITYKEY entry, so bean
        // indexes line up with the CITYCODE indexes the click handlers use.
        cityCode = CityCode.CITYCODE[0];
        cityBeans.clear();
        for (int i = 0; i < CityCode.CITYKEY.length; i++) {
            if (i == 0)
                cityBeans.add(new CityBean(true));
            else
                cityBeans.add(new CityBean(false));
        }

        cityAdapter = new CityAdapter(this, CityCode.CITYKEY, CityCode.CITYCODE, cityBeans);

        // The grid is sized to hold every city in one row, so it scrolls inside the
        // HorizontalScrollView rather than wrapping.
        setHorizontalGridView(cityBeans.size(), mgridview);
        mgridview.setGravity(Gravity.CENTER);
        mgridview.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(onItemclick);
    }

    /*
    * 电台列表
    * */
    private void initRecycle() {
        mDataAdapter = new DataAdapter(this);
        mDataAdapter.addAll(listresult);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // HeaderSpanSizeLookup makes header and footer rows span all three columns.
        GridLayoutManager layoutManger = new GridLayoutManager(this, 3);
        layoutManger.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), layoutManger.getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManger);
        // initRecycle runs again for every city; removing the listener first keeps it registered
        // only once.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /*
    * spinner下点击
    * */
    private void initRecycleSpinner() {

        spinnerAdapter = new CitySpinnerAdapter(this, CityCode.CITYKEY, CityCode.CITYCODE);
        spinnerRceycleView.setAdapter(spinnerAdapter);
        GridLayoutManager layoutManger = new GridLayoutManager(this, 5);
        spinnerRceycleView.setLayoutManager(layoutManger);
        spinnerAdapter.setOnItemClickListener(onSpinnerItemclick);
    }

    /*
    * 顶部HorizontalGridView
    * */
    private void setHorizontalGridView(int itemNmuber, GridView gridView) {
        // Columns are 60dp wide, converted to pixels. For 10 items at density 2.0 the grid is
        // 10*60*2 = 1200 px wide with 120 px columns, and numColumns equals the item count, so all
        // items sit in one row.
        int itemWidth = 60;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (itemNmuber * (itemWidth) * density);
        int itemWidth1 = (int) ((itemWidth) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth1);
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(itemNmuber);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    private void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<Radio> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * PAGE++ is evaluated before the call, so PAGE has already advanced if issuing the request
     * throws; the exception is printed and swallowed.
     */
    private void requestData() {
        try {
            GetVoiceList(PAGE++);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs UI updates posted from the request callbacks. It holds the activity weakly and drops
     * messages once the activity is gone or finishing. -1 appends datalist and resets the footer
     * to Normal, -2 refreshes the whole list, -3 shows a network-error footer whose click retries.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<CityTagActivity> ref;

        PreviewHandler(CityTagActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CityTagActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case -1:
                    // datalist is static and refilled on the next success, so it is read when the
                    // message is handled, not when it was sent.
                    activity.addItems(datalist);
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    break;

                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -3:

                    RecyclerViewStateUtils.setFooterViewState(activity, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Backing list for the station grid. It only grows through addAll; changing city replaces the
     * whole adapter in initRecycle.
     */
    private class DataAdapter extends RecyclerView.Adapter {
        private ArrayList<Radio> mDataList = new ArrayList<Radio>();
        private LayoutInflater mLayoutInflater;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        private void addAll(List<Radio> addlist) {
            // The old size marks where the new range starts. For example, 18 items plus 18 more
            // gives notifyItemRangeInserted(18, 18). An empty list makes addAll return false, so
            // nothing is notified.
            int count = this.mDataList.size();
            if (mDataList.addAll(addlist)) {
                this.notifyItemRangeInserted(count, addlist.size());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.voicelist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder vh = (ViewHolder) holder;
            vh.title.setText(mDataList.get(position).getRadioName());
            // Uses the application context for Glide, which loads the large cover URL into the
            // item image.
            Glide.with(getApplicationContext()).load(mDataList.get(position).getCoverUrlLarge()).into(vh.img);

            // Opens PlayMusicActivity with flag "city", an empty id and this item's position as a
            // string. position is final and captured when the item is bound.
            vh.lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("flag", "city");
                    mIntent.putExtra("id", "");
                    mIntent.putExtra("songPosition", "" + position);
                    mIntent.setClass(BaseApplication.getContext(), PlayMusicActivity.class);
                    startActivity(mIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Caches the cover image, the station name and the clickable container of one item layout.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView img;
            private TextView title;
            private LinearLayout lin1;

            public ViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.info_text);
                title = (TextView) itemView.findViewById(R.id.title);
                lin1 = (LinearLayout) itemView.findViewById(R.id.lin1);
            }
        }
    }
}
