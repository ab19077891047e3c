package cn.org.beldavio.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.ConversationListAdapter;
import cn.org.beldavio.message.databinding.ActivityMessageBinding;
import cn.org.beldavio.message.interfac.OnItemClickListener;
import cn.org.beldavio.message.util.ContactCache;
import cn.org.beldavio.message.view.DividerItemDecoration;
import cn.org.beldavio.utils.MsgConversationListBean;
import cn.org.beldavio.utils.SmsUtil;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list screen, reached through the router path. Reloads threads from the SMS provider
 * on create, on pull-to-refresh, on provider changes and when returning to the screen, and offers
 * a multi-select delete mode.
 */
@Route(path = "/mes/message")
public class MessageActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final int PAGE_COUNT = 10;
    private List<MsgConversationListBean> listConversation = new ArrayList<>();
    private ConversationListAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager;
    private String rightStr = "编辑";
    private CustomTitleBar titleBar;
    private ActivityMessageBinding messageBinding;
    private boolean isSelectAll = false;
    /**
     * Stays true from creation until the first onPause. onStart reloads only while it is false, so
     * the initial start relies on the load started in onCreate.
     */
    private boolean IFFIRST = true;
    private SmsObserver smsObserver;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int lastVisibleItem = 0;
    /**
     * Last list returned by the provider query. Its contents are copied into listConversation
     * rather than shared.
     */
    private List<MsgConversationListBean> data;

    /**
     * Filled by ARouter.inject in onCreate. It must be set before querySms runs, because the load
     * reports the unread total through it.
     */
    @Autowired(name = "/home/homefrag")
    IService iService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageBinding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        ARouter.getInstance().inject(this);
        initTitle(messageBinding.customtitle);
        SmsUtil.checkDefaultSmsApp(this);
        // The observer is registered before the first query so provider changes during the load
        // still trigger another reload through smsHandler.
        smsObserver = new SmsObserver(BaseApplication.getContext(), smsHandler);
        getContentResolver().registerContentObserver(SmsUtil.SMS, true, smsObserver);
        initRefreshLayout();
        querySms(true);
        refreshContactInfo();
    }

    private void initTitle(CustomTitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle("信息");
        titleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.this.finish();
            }
        });
        titleBar.setRightTextViewColor(Color.WHITE);
        // The right-hand text doubles as the edit-mode flag: "编辑" means normal mode and "取消" means
        // selecting. Re-running initTitle after changing rightStr is what updates the button.
        titleBar.setRightTextViewStr(rightStr, ondeleteClick);
    }

    private void initRefreshLayout() {
        messageBinding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        messageBinding.refreshLayout.setOnRefreshListener(this);
        messageBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 0,
                getResources().getDimensionPixelOffset(R.dimen.divider_size),
                getResources().getColor(R.color.divider_color),
                getResources().getDimensionPixelOffset(R.dimen.x130)));
    }

    private void refreshContactInfo() {
        ContactCache.getInstance(getApplicationContext()).refreshContactByRx()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Contact names may resolve after the list is shown; a redraw picks them
                        // up. Before the first load there is no adapter, and nothing happens.
                        notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SmsUtil.SMS_CHANGE_NOTIFY) {
                querySms(true);
            }
        }
    };

    /**
     * Runs after every successful query, replacing the adapter and layout manager each time.
     */
    private void initRecyclerView() {
        mAdapter = new ConversationListAdapter(this, listConversation, false);
        mLayoutManager = new LinearLayoutManager(this);
        messageBinding.recyclerView.setLayoutManager(mLayoutManager);
        messageBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClick);
        messageBinding.recyclerView.clearOnScrollListeners();
        messageBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * An empty slice is passed as null with false rather than as an empty list.
     */
    private void updateRecyclerView(int fromIndex, int toIndex) {
        List<MsgConversationListBean> newDatas = getDatas(fromIndex, toIndex);
        if (newDatas.size() > 0) {
            mAdapter.updateList(newDatas, true);
        } else {
            mAdapter.updateList(null, false);
        }
    }

    @Override
    public void onRefresh() {
        // Before the first load finishes there is no adapter, so the spinner is just stopped.
        if (mAdapter == null) {
            messageBinding.refreshLayout.setRefreshing(false);
            return;
        }
        querySms(true);
    }

    /**
     * The range is half-open, and indices past the end are skipped. With 25 conversations, (20,
     * 30) yields 5 items, and a start of 25 or more yields an empty list.
     */
    private List<MsgConversationListBean> getDatas(int startIndex, int endIndex) {
        List<MsgConversationListBean> newDatas = new ArrayList<>();
        for (int i = startIndex; i < endIndex; i++) {
            if (i < listConversation.size()) {
                newDatas.add(listConversation.get(i));
            }
        }
        return newDatas;
    }

    /**
     * Must equal the number of checked conversations. The delete button and the "删除(n)" label rely
     * on it.
     */
    private int selectnum = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only when returning after a pause. An empty result returns before IFFIRST is
        // reset, so the next onStart reloads again.
        if (!IFFIRST) {

            if (data != null && data.size() != 0) {
                data.clear();
            }

            Observable.create(new ObservableOnSubscribe<List<MsgConversationListBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MsgConversationListBean>> e) throws Exception {
                    e.onNext(SmsUtil.getContacts_LastMessageV2(BaseApplication.getContext()));
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<MsgConversationListBean>>() {
                        @Override
                        public void accept(List<MsgConversationListBean> result) throws Exception {
                            listConversation = result;
                            if (listConversation.size() == 0) {
                                return;
                            }
                            RxLogTool.d(" getUnreadtotalcount= " +listConversation.get(0).getUnreadtotalcount());
                            initRecyclerView();
                            IFFIRST = true;
                            // Passes on the unread total carried by the first conversation.
                            iService.IData(listConversation.get(0).getUnreadtotalcount());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IFFIRST = false;
    }

    /**
     * With true, the list is reloaded from the provider. With false, Utils.data is used, and the
     * provider is queried only if that is empty. An empty provider result keeps the previous list;
     * the home screen is told the provider's unread total, 0 when it has no messages.
     */
    private void querySms(final boolean b) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (b) {
                    data = SmsUtil.getContacts_LastMessageV2(BaseApplication.getContext());
                    iService.IData(data.isEmpty() ? "0" : data.get(0).getUnreadtotalcount());
                } else if (Utils.data.isEmpty() || Utils.data == listConversation) {
                    data = SmsUtil.getContacts_LastMessageV2(BaseApplication.getContext());
                    iService.IData(data.isEmpty() ? "0" : data.get(0).getUnreadtotalcount());
                }
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Every completed load leaves the screen in normal mode with a fresh adapter. The
                // refresh spinner is stopped on both success and error.
                if (!b) {
                    listConversation.clear();
                    listConversation = Utils.data;
                }
                if (data != null && data.size() > 0 && (b || listConversation.isEmpty())) {
                    listConversation.clear();
                    listConversation.addAll(data);
                }
                selectnum = 0;
                isSelectAll = false;
                messageBinding.selectall.setText("全选");
                rightStr = "编辑";
                initTitle(titleBar);
                messageBinding.selectlin.setVisibility(View.GONE);
                messageBinding.sendlin.setVisibility(View.VISIBLE);
                messageBinding.deletenum.setText("删除");
                initRecyclerView();
                messageBinding.refreshLayout.setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                messageBinding.refreshLayout.setRefreshing(false);
            }
        });
    }


    private View.OnClickListener ondeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rightStr.equals("编辑")) {
                if (listConversation.size() != 0) {
                    mAdapter.NotifyEditMsgStatus(listConversation, 1);
                }
                rightStr = "取消";
                initTitle(titleBar);
                messageBinding.selectlin.setVisibility(View.VISIBLE);
                messageBinding.sendlin.setVisibility(View.GONE);
            } else {
                // Leaving edit mode unchecks everything and zeroes selectnum so the count starts
                // fresh next time.
                if (listConversation.size() != 0) {
                    for (int i = 0; i < listConversation.size(); i++) {
                        listConversation.get(i).setIfcheck(false);
                    }
                    mAdapter.NotifyEditMsgStatus(listConversation, 0);
                }
                selectnum = 0;
                isSelectAll = false;
                rightStr = "编辑";
                initTitle(titleBar);
                messageBinding.selectlin.setVisibility(View.GONE);
                messageBinding.sendlin.setVisibility(View.VISIBLE);
                messageBinding.selectall.setText("全选");
                messageBinding.deletenum.setText("删除");
            }
        }
    };

    private OnItemClickListener onItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // In edit mode a tap toggles the check, and selectnum moves by one in step with it.
            if (rightStr.equals("取消")) {
                if (!listConversation.get(position).isIfcheck()) {
                    listConversation.get(position).setIfcheck(true);
                    selectnum++;
                    notifnumState();
                } else {
                    listConversation.get(position).setIfcheck(false);
                    selectnum--;
                    notifnumState();
                }
                mAdapter.NotifyEditMsgStatus(listConversation, 1);
            } else {
                MsgConversationListBean item = listConversation.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), ChatMessageActivity.class);
                // The thread id is sent as a string. unreadCount is added only when positive.
                intent.putExtra("thread_id", String.valueOf(item.getId()));
                intent.putExtra("contact", item.getContact());
                intent.putExtra("phone_number", item.getContactNumber());
                if (item.getUnreadCount() > 0) {
                    intent.putExtra("unreadCount", item.getUnreadCount());
                }
                startActivity(intent);
            }
        }


    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send || v.getId() == R.id.sendlin) {
            RxActivityTool.skipActivity(this, NewMessageActivity.class);
        } else if (v.getId() == R.id.btn_delete) { //删除
            // With nothing selected, the confirm dialog is not shown.
            if (selectnum == 0) return;
            SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", "确定删除?", new SYSDiaLogUtils.ConfirmDialogListener() {
                @Override
                public void onClickButton(boolean isCancelClick, boolean isConfirmClick) {
                    // Cancelling the dialog passes false, which leaves the list untouched.
                    deleteSms(isConfirmClick);
                }
            });
        } else if (v.getId() == R.id.ll_search) {//搜索
            RxActivityTool.skipActivity(this, SearchMsgActivity.class);
        } else if (v.getId() == R.id.selectall) { //全选

            selectAll();
        }
    }

    /**
     * After deleting, the screen returns to normal mode and reloads through the Utils.data path.
     */
    private void deleteSms(boolean isConfirm) {
        if (isConfirm) {
            SmsUtil.deleteSmsByThreadId(listConversation, BaseApplication.getContext());
            selectnum = 0;
            isSelectAll = false;
            messageBinding.deletenum.setText("删除");
            mAdapter.setStatusDefault(0);
            messageBinding.selectlin.setVisibility(View.GONE);
            messageBinding.sendlin.setVisibility(View.VISIBLE);
            messageBinding.selectall.setText("全选");
            rightStr = "编辑";
            initTitle(titleBar);
            querySms(false);
        }
    }

    private void selectAll() {
        if (listConversation.size() == 0) {
            return;
        }
        if (!isSelectAll) {
            for (int a = 0, i = listConversation.size(); a < i; a++) {
                listConversation.get(a).setIfcheck(true);
            }
            // For example, with 7 conversations the label becomes "删除(7)".
            selectnum = listConversation.size();
            messageBinding.btnDelete.setEnabled(true);
            messageBinding.selectall.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int a = 0, i = listConversation.size(); a < i; a++) {
                listConversation.get(a).setIfcheck(false);
            }
            selectnum = 0;
            messageBinding.btnDelete.setEnabled(true);
            messageBinding.selectall.setText("全选");
            isSelectAll = false;
        }
        mAdapter.notifyDataSetChanged();
        notifnumState();
    }


    private void notifnumState() {
        // For example, selectnum 3 gives "删除(3)".
        messageBinding.deletenum.setText("删除(" + selectnum + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static fields outlive this activity, so they are cleared here rather than carried into
        // the next instance.
        ConversationListAdapter.map = null;
        SYSDiaLogUtils.confirmDialog = null;
        /**
         * 取消短信监听器的注册
         */
        getContentResolver().unregisterContentObserver(smsObserver);
    }

}
