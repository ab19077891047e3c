/*
 * Shows the device call log as a paged list, fills in missing names from contacts, and offers an
 * edit mode for selecting and batch-deleting entries. onCreate binds the layout, title bar and
 * refresh layout; initView then asks for permissions and, once granted, asks the presenter for
 * contacts. The PersonView callback getPersonrInfo caches those contacts and calls
 * callRecordsDate, which reloads the call log into infos, fills in names and rebuilds the adapter
 * from page one. Pages of PAGE_COUNT items are sliced from infos as the user scrolls. Edit mode is
 * tracked by the title string together with selectnum and isSelectAll, and every path that leaves
 * edit mode resets all three.
 */
package cn.org.beldavio.speeddial.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.speeddial.adapter.CallRecordAdapter;
import cn.org.beldavio.speeddial.adapter.CallRecordNewAdapter;
import cn.org.beldavio.speeddial.bean.CallInfo;
import cn.org.beldavio.speeddial.bean.SortModel;
import cn.org.beldavio.speeddial.databinding.ActivitySpeedDialMainBinding;
import cn.org.beldavio.speeddial.presenter.PerSonPresenter;
import cn.org.beldavio.speeddial.presenter.PersonView;
import cn.org.beldavio.speeddial.util.CallInfoService;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 通话记录
 * 主要功能：查看通话记录，批量删除
 */
@Route(path = "/spe/speeddial")
public class CallRecords extends BaseActivity implements PersonView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by ARouter.inject in initView and used only to report the new unread missed-call
     * count after an entry is opened.
     */
    @Autowired(name = "/home/homefrag")
    IService iService;
    private ActivitySpeedDialMainBinding dialMainBinding;
    private CallRecordNewAdapter adapter;
    private GridLayoutManager layoutManager;
    private PerSonPresenter perSonPresenter;

    private CustomTitleBar titleBars;
    /**
     * True once a load has been requested. onPause clears it so the next onStart reloads. initView
     * sets it first, so the onStart that follows onCreate does not start a second load.
     */
    private boolean FIRSTCOMMON = false;
    /**
     * Full call log, from which every page is sliced; callRecordsDate replaces it with a freshly
     * loaded list.
     */
    private List<CallInfo> infos = new ArrayList<>();
    /**
     * Scratch list of ids for one batch delete; it is rebuilt on each delete.
     */
    private List<String> callrecordsidinfo = new ArrayList<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        dialMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_speed_dial_main);
        // The title bar must be set up before initView, because the title and titleBars fields are
        // used by the edit-mode handlers.
        inittTitleBar(dialMainBinding.customTitleBar);

        initRefreshLayout();

        initView();
    }

    private void initView() {
        perSonPresenter = new PerSonPresenter(this, this);
        FIRSTCOMMON = true;
        // Injection must happen before any item click, because opening an unread missed call calls
        // iService.
        ARouter.getInstance().inject(this);
        //权限校验
        RxPermissions.getInstance(BaseApplication.getContext())
                .request(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Contacts, and so the call list, load only on a granted result; otherwise
                        // a toast is shown and no adapter is built.
                        if (granted) {
                            perSonPresenter.getPersonrInfo(null);
                        } else {
                            RxToast.showToastShort("您没有授权该权限，请在设置中打开联系人授权");
                        }
                    }
                });

    }

    private void initRefreshLayout() {
        dialMainBinding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        dialMainBinding.refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Slices infos over [fromIndex, toIndex) and hands the slice to the adapter with true; an
     * empty slice is sent as null with false. Example: with 23 records, (20, 30) passes 3 items
     * and (30, 40) passes null, false.
     */
    private void updateRecyclerView(int fromIndex, int toIndex) {
        List<CallInfo> newDatas = getDatas(fromIndex, toIndex);// 将要添加的数据先缓存到newDatas里

        if (newDatas.size() > 0) {
            adapter.updateList(newDatas, true);
        } else {
            adapter.updateList(null, false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh pages only the in-memory infos again from index 0 without re-querying the call
        // log; the spinner is cleared after a fixed 1000 ms.
        dialMainBinding.refreshLayout.setRefreshing(true);
        adapter.resetDatas();
        updateRecyclerView(0, PAGE_COUNT);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialMainBinding.refreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Returns the items from firstIndex up to lastIndex, excluding lastIndex, and skips indices at
     * or beyond infos.size(). Example: with 5 records, (0, 10) gives 5 items and (10, 20) gives an
     * empty list.
     */
    private List<CallInfo> getDatas(int firstIndex, int lastIndex) {
        List<CallInfo> resList = new ArrayList<>();
        for (int i = firstIndex; i < lastIndex; i++) {
            if (i < infos.size()) {
                resList.add(infos.get(i));
            }
        }
        return resList;
    }

    private void initRecyclerView() {
        // The first page is computed twice, the second time only to derive the non-empty flag.
        adapter = new CallRecordNewAdapter(this, getDatas(0, PAGE_COUNT), (getDatas(0, PAGE_COUNT).size() > 0) ? true : false);
        // A span count of 1 lays the grid out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        dialMainBinding.recyclerView.setLayoutManager(layoutManager);
        dialMainBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onSelectItemClick);
        // callRecordsDate rebuilds the list on every load, so old scroll listeners are removed
        // first to keep them from stacking up.
        dialMainBinding.recyclerView.clearOnScrollListeners();
        dialMainBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动停止且到达列表末尾时，加载下一页
                    // Paging is triggered only when scrolling stops on the last position, or on
                    // the second-to-last one when isFadeTips is true. Example: with getItemCount()
                    // of 11, that means lastVisibleItem 10 or 9 respectively.
                    if (!adapter.isFadeTips() && lastVisibleItem + 1 == adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After a 500 ms delay, the next page starts at the adapter's real
                                // last position and spans PAGE_COUNT items.
                                updateRecyclerView(adapter.getRealLastPosition(), adapter.getRealLastPosition() + PAGE_COUNT);
                            }
                        }, 500);
                    }
                    if (adapter.isFadeTips() && (lastVisibleItem + 2) == adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerView(adapter.getRealLastPosition(), adapter.getRealLastPosition() + PAGE_COUNT);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so the idle check above can read the last visible
                // position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }




    /**
     * In edit mode an item click toggles its check and adjusts selectnum; otherwise it opens
     * CallRecordsDetails with the number and name.
     */
    CallRecordAdapter.OnItemClickListener onSelectItemClick=new CallRecordAdapter.OnItemClickListener() {

        @Override
        public void onItemClickListener(int position, List<CallInfo> data) {
            // The title reads "取消" exactly while edit mode is on, as set by onClickListener.
            if (title.equals("取消")) {
                if (data.get(position).ifcheck==false) {
                    data.get(position).setIfcheck(true);
                    selectnum++;
                    notifnumState();

                } else {
                    data.get(position).setIfcheck(false);
                    selectnum--;
                    notifnumState();
                }
                adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(BaseApplication.getContext(), CallRecordsDetails.class);
                intent.putExtra("phone", data.get(position).number);
                intent.putExtra("name", data.get(position).name);
                intent.putExtra("flag", "callrecordedit");
                //        调用通话详情页面，如果是未读的未接来电则标记已读。
                if (data.get(position).getIsread().equals("1") && data.get(position).getType() == CallLog.Calls.MISSED_TYPE) {
                    CallInfoService.updataCallLog(BaseApplication.getContext(), data.get(position).getId(), "0");
                    iService.IData("callrecord&" + String.valueOf(Integer.parseInt(Utils.UnReadCallrecords.get(0)) - 1));
                }
                CallRecords.this.startActivity(intent);
            }
        }
    };

    /**
     * Count of checked entries shown on the delete label; it is reset on delete, on leaving edit
     * mode and on deselect all.
     */
    private int selectnum = 0;

    /**
     * Reloads the call log and, for each record, scans every cached contact whose phone equals the
     * record's number. The nested loops cost records × contacts comparisons.
     */
    private void callRecordsDate() {
        infos.clear();
        infos = CallInfoService.getCallInfos(BaseApplication.getContext());
        RxLogTool.d(" " + infos.size());
        for (int i = 0; i < infos.size(); i++) {
            for (int j = 0; j < SourceDateList.size(); j++) {
                if (infos.get(i).number.equals(SourceDateList.get(j).getPhone())) {
                    // Only empty names are filled, so among several matching contacts the first
                    // one in SourceDateList wins.
                    if (TextUtils.isEmpty(infos.get(i).getName())) {
                        infos.get(i).setName(SourceDateList.get(j).getName());
                        RxLogTool.d(" :" + SourceDateList.get(j).getName());
                    }
                }
            }
        }
        initRecyclerView();
    }

    /**
     * Reloads contacts and records when the activity returns after being paused, for example back
     * from the details page or the address book.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!FIRSTCOMMON) {
            FIRSTCOMMON = true;
            perSonPresenter.getPersonrInfo(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FIRSTCOMMON = false;
    }

    /**
     * 选择批量删除
     */
    private void deleteCallRecords(List<CallInfo> data) {
        callrecordsidinfo.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ifcheck) {
                callrecordsidinfo.add(data.get(i).getId());
            }
        }
        CallInfoService.deleteinfo(BaseApplication.getContext(), callrecordsidinfo);

        title = "编辑";
        selectnum = 0;
        isSelectAll = false;
        dialMainBinding.selectlin.setVisibility(View.GONE);
        dialMainBinding.deletenum.setText("删除");
        dialMainBinding.selectall.setText("全选");
        titleBars.setRighTextViewStrOnlySettext(title);
        notifnumState();

        perSonPresenter.getPersonrInfo(null);

    }

    /**
     * Toggled by selectAllMain; reset when edit mode is left or records are deleted.
     */
    private boolean isSelectAll = false;

    /**
     * 全选与取消全选
     */
    private void selectAllMain() {
        if (infos.size() == 0) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0, size = infos.size(); i < size; i++) {
                infos.get(i).setIfcheck(true);
            }
            selectnum = infos.size();
            dialMainBinding.delete.setEnabled(true);
            dialMainBinding.selectall.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, size = infos.size(); i < size; i++) {
                infos.get(i).setIfcheck(false);
            }
            selectnum = 0;
            dialMainBinding.delete.setEnabled(true);
            dialMainBinding.selectall.setText("全选");
            isSelectAll = false;
        }
        adapter.notifyDataSetChanged();
        notifnumState();
    }

    /**
     * Doubles as the edit-mode flag: "编辑" in normal mode and "取消" while editing.
     */
    private String title = "编辑";


    private void inittTitleBar(final CustomTitleBar titleBar) {
        this.titleBars = titleBar;
        titleBar.setTitle("通话记录");
        titleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightTextViewColor(Color.WHITE);
        // The right-hand text starts as "编辑" and toggles edit mode through onClickListener.
        titleBar.setRightTextViewStr(title, onClickListener);
    }

    private void notifnumState() {
        dialMainBinding.deletenum.setText("删除(" + selectnum + ")");
    }

    private int lastVisibleItem = 0;

    /**
     * Page size used for the first page, for refresh and for each scroll load.
     */
    private final int PAGE_COUNT = 10;

    /**
     * Entering edit mode calls notifyAdapter with 1. Leaving it unchecks every record, calls
     * notifyAdapter with 0, and resets selectnum, isSelectAll and the labels.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (title.equals("编辑")) {
                if (infos.size() != 0) {
                    adapter.notifyAdapter(infos, false,1);
                }
                title = "取消";
                dialMainBinding.selectlin.setVisibility(View.VISIBLE);
                titleBars.setRighTextViewStrOnlySettext(title);
            } else {
                if (infos.size() != 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        infos.get(i).setIfcheck(false);
                    }
                    adapter.notifyAdapter(infos, false,0);
                }

                selectnum = 0;
                isSelectAll = false;
                title = "编辑";
                dialMainBinding.selectlin.setVisibility(View.GONE);
                dialMainBinding.selectall.setText("全选");
                dialMainBinding.deletenum.setText("删除");
                titleBars.setRighTextViewStrOnlySettext(title);
            }
        }
    };

    /**
     * Dispatches by view id: address book, delete confirmation, or select all. Any other id opens
     * SpeeddialMainActivity.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.speeddialbook) {
            ARouter.getInstance().build("/add/addressbook").navigation(this);
        } else if (v.getId() == R.id.delete) {
            SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", "确定删除?", new SYSDiaLogUtils.ConfirmDialogListener() {
                @Override
                public void onClickButton(boolean neutral, boolean positive) {
                    if (positive) {
                        // Deletion runs only when the user confirms, records exist and at least
                        // one is selected.
                        if (infos.size() != 0 && selectnum != 0) {
                            deleteCallRecords(infos);
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.selectlin) {
            selectAllMain();
        } else {
            startActivity(new Intent(BaseApplication.getContext(), SpeeddialMainActivity.class));
        }
    }

    /**
     * 接收联系人数据，并据此补全通话记录中的姓名
     */
    @Override
    public void getPersonrInfo(List<SortModel> datas) {
        // Receives the contacts, caches them with spaces stripped from each phone, then reloads
        // the call records against this cache.
        RxLogTool.d(" getPersonrInfo " + datas.size());
        SourceDateList.clear();
        for (int i = 0; i < datas.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(datas.get(i).getName());
            // Spaces are removed so that a phone stored as "138 0000 0000" equals the number
            // "13800000000" in callRecordsDate.
            sortModel.setPhone(datas.get(i).getPhone().replace(" ", ""));
            SourceDateList.add(sortModel);
        }
        callRecordsDate();
    }

    /**
     * Contact cache used for name matching; it is cleared and refilled on each getPersonrInfo
     * callback.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();

    /**
     * Errors are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void showError(String msg) {

    }
}
