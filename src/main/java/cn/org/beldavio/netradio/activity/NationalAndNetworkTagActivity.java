/*
 * Shows a paged three-column grid of live radio stations of one type, chosen by the "flag" extra
 * and fetched through CommonRequest.getRadios. onCreate reads the flag and requests page 1. The
 * first successful response fills the static listresult and builds the adapter. Later pages are
 * requested by the endless-scroll listener or by the error footer's retry, both through
 * requestData. Each later page is copied into the static datalist and handed to PreviewHandler,
 * which appends it to the adapter and resets the footer; PAGE holds the next page to fetch and is
 * rolled back when a later page fails, so a retry asks for the same page.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.utils.CityCode;
import cn.org.beldavio.netradio.utils.RecyclerViewStateUtils;
import cn.org.beldavio.netradio.weight.LoadingFooter;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;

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

public class NationalAndNetworkTagActivity extends BaseActivity {

    /**
     * Next page number to request; it starts at 1 and is post-incremented at each request, so
     * after onCreate it is 2.
     */
    private int PAGE = 1;
    /**
     * Count passed to each RecyclerViewStateUtils footer call that takes one.
     */
    private static final int REQUEST_COUNT = 18;

    private CustomTitleBar                      customtitle;
    public  RecyclerView                        mRecyclerView;
    /**
     * Every radio loaded so far, in order; it is static, so it outlives this instance, and it is
     * cleared in onCreate before page 1 is fetched. Its order matches the adapter's list, so a row
     * position also indexes it.
     */
    public static List<Radio>                   listresult = new ArrayList<>();
    private String                              flagTitle;
    /**
     * True until the first successful response; it decides whether a response builds the grid or
     * appends to it, and errors are ignored while it is true.
     */
    private boolean                             firstLoad;
    private DataAdapter                         mDataAdapter = null;
    private PreviewHandler                      mHandler = new PreviewHandler(this);
    private HeaderAndFooterRecyclerViewAdapter  mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Holds only the latest non-first page: it is cleared on each such response before refilling
     * and is read by the handler on message -1.
     */
    public static List<Radio>                   datalist = new ArrayList<>();
    /**
     * Stays empty unless the flag selects local stations and the saved citycode contains one of
     * the city keys.
     */
    private String                              cityCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netradio_nationallist);
        init();
        firstLoad = true;
        initTitle();
        // Clearing first keeps stations from an earlier visit from appearing before the new ones.
        listresult.clear();
        GetVoiceList(PAGE++);
    }

    private void init(){
        mRecyclerView = $(R.id.nationallist);
        customtitle = $(R.id.customtitle);
    }

    private void initTitle(){
        Intent intent = getIntent();
        if (intent != null) {
            flagTitle = intent.getStringExtra("flag");
        }
        customtitle.setTitle(flagTitle);
        customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the query map from flagTitle, using radio_type 1, 3 or 2 for the three flag strings
     * sent by RadioMainActivity, adds province_code and page, then fetches asynchronously. A flag
     * matching none of them sends no radio_type.
     */
    public void GetVoiceList(final int page) {
        Map<String, String> map = new HashMap<>();
        if (flagTitle.equals("国家台")) {
            map.put("radio_type", "1");
        } else if (flagTitle.equals("网络台")){
            map.put("radio_type", "3");
        } else if (flagTitle.equals("本地台")) {
            map.put("radio_type", "2");
            // Scans every city key without stopping, so when several keys occur in the saved
            // citycode string, the last matching index wins.
            for (int i = 0;i < CityCode.CITYKEY.length;i++){
                if (RxSPTool.getString(BaseApplication.getContext(),"citycode").contains(CityCode.CITYKEY[i])){
                    cityCode = CityCode.CITYCODE[i];
                }
            }
        }
        RxLogTool.d(" "+cityCode);
        // province_code is sent for every type and holds an empty string unless a city matched.
        map.put("province_code", cityCode);
        map.put("page",""+page);
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                RxLogTool.d(" trck size " + radioList.getRadios().size());
                if(listresult==null)
                    listresult = new ArrayList<>();
                // The first page goes straight into listresult, and initRecycle then hands that
                // list to the adapter.
                if (firstLoad) {
                    listresult.addAll(radioList.getRadios());
                    firstLoad = false;
                    initRecycle();
                } else {
                    // Clearing first keeps datalist to this page only, so the handler appends each
                    // page once.
                    datalist.clear();
                    listresult.addAll(radioList.getRadios());
                    datalist.addAll(radioList.getRadios());
                    // An empty page means there is no more data: the footer switches to TheEnd and
                    // no handler message is sent.
                    if (radioList.getRadios().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(NationalAndNetworkTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        return;
                    }
                    // Appending goes through the handler, which skips it if the activity has gone
                    // away.
                    mHandler.sendEmptyMessage(-1);
                }
                RxLogTool.d(" "+listresult.size());
            }

            @Override
            public void onError(int i, String s) {
                // A failed first page leaves the screen without a grid. A failed later page
                // rewinds PAGE to the failed number and shows the retry footer.
                if (!firstLoad) {
                    PAGE = page;
                    mHandler.sendEmptyMessage(-3);
                }
            }
        });
    }

    /**
     * Runs on the first response only. The wrapper adapter lets a footer be attached, and
     * HeaderSpanSizeLookup is given the three-column span count to size header and footer rows.
     */
    private void initRecycle() {
        mDataAdapter = new DataAdapter(this);
        mDataAdapter.addAll(listresult);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), mLayoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Scroll paging is attached only after the grid exists, so no later page is requested
        // before page 1 arrives.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }


    private void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<Radio> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * PAGE++ is evaluated before GetVoiceList runs, so PAGE has already advanced even if the call
     * throws; only a failure reported to onError rewinds it.
     */
    private void requestData() {
        try {
            GetVoiceList(PAGE++);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private class DataAdapter extends RecyclerView.Adapter {
        private ArrayList<Radio> mDataList = new ArrayList<Radio>();
        private LayoutInflater mLayoutInflater;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Notifies only the inserted range, starting at the old size. Because ArrayList.addAll
         * returns false for an empty list, an empty page sends no notification.
         */
        private void addAll(List<Radio> lst) {
            int startIndex = mDataList.size();
            if (mDataList.addAll(lst)) {
                notifyItemRangeInserted(startIndex, lst.size());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.voicelist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.title.setText(mDataList.get(position).getRadioName());
            Glide.with(getApplicationContext()).load(mDataList.get(position).getCoverUrlLarge()).into(itemHolder.img);
            itemHolder.lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("flag","radio");
                    intent.putExtra("id","");
                    // position is the row index, which equals the index of the same radio in the
                    // static listresult; it is passed as a string.
                    intent.putExtra("songPosition",""+position);
                    intent.setClass(BaseApplication.getContext(),PlayMusicActivity.class);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView img;
            private TextView title;
            private LinearLayout lin1;
            public ViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.info_text);
                title = (TextView)itemView.findViewById(R.id.title);
                lin1 = (LinearLayout) itemView.findViewById(R.id.lin1);
            }
        }
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Returns early while the footer shows Loading, so continued scrolling cannot start a
            // second request before the first one answers.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if(state == LoadingFooter.State.Loading) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(NationalAndNetworkTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Attached by the handler to the NetWorkError footer; tapping it retries the page that PAGE
     * was rewound to.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(NationalAndNetworkTagActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {
        private WeakReference<NationalAndNetworkTagActivity> ref;

        PreviewHandler(NationalAndNetworkTagActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference plus the isFinishing check drop messages that arrive after the
            // activity has gone away.
            NationalAndNetworkTagActivity activity = ref.get();
            if(activity == null || activity.isFinishing()){
                return;
            }
            switch (msg.what) {

                // Appends the latest page and returns the footer to Normal so the next scroll can
                // load again.
                case -1:
                    activity.addItems(datalist);
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    break;

                // Refreshes the whole wrapper adapter rather than a range.
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                // Shows the error footer with mFooterClick as its retry action.
                case -3:
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }



}
