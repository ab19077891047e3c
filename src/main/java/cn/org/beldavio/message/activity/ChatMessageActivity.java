/*
 * Shows one SMS conversation, chosen by the thread_id, phone_number, contact and unreadCount
 * extras, and lets the user send a reply or delete selected messages. refresh() reloads msgList in
 * place from SmsUtil, and the adapter, built once on that same list, redraws it. Pull-to-refresh,
 * a ContentObserver on the SMS store, an RxBus send-success event and a successful sent-SMS report
 * all call refresh(). Only one send runs at a time: isSendingSms is set before sending and cleared
 * when the sent report arrives or sending throws. Selection lives in each MessageBean's
 * selectstate, with selectnum and isSelectAll kept beside it.
 */
package cn.org.beldavio.message.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.ChatAdapter;
import cn.org.beldavio.message.databinding.ActivityChatMessageBinding;
import cn.org.beldavio.message.rxbus.RxBus;
import cn.org.beldavio.message.rxbus.SmsSendSuccessEvent;
import cn.org.beldavio.message.view.ScrollSpeedLinearLayoutManger;
import cn.org.beldavio.utils.SmsUtil;
import cn.org.beldavio.utils.bean.MessageBean;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.colorfuline.library_swipetoloadlayout.OnRefreshListener;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatMessageActivity extends BaseActivity implements View.OnClickListener {
    private String phone;
    /**
     * Conversation id from the intent. Every query, read-marking and reload is scoped to it.
     */
    private String thread_id;
    private ActivityChatMessageBinding chatMessageBinding;
    private CustomTitleBar titleBar;

    private PendingIntent pendingSend, pendingdeliver;

    /**
     * Used by both the PendingIntent and the IntentFilter; the two must match for the sent report
     * to reach sendBroadcastReceiver.
     */
    private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    /**
     * True from a send tap until the sent report arrives or an exception is thrown. It blocks a
     * second send and tells the receiver that a report belongs to this screen.
     */
    private boolean isSendingSms = false;
    private BroadcastReceiver sendBroadcastReceiver;
    private String toName;
    /**
     * Given to ChatAdapter at creation. It is cleared and refilled but never reassigned, so the
     * adapter always sees the current rows.
     */
    private List<MessageBean> msgList = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Comes from the unreadCount extra, default 0. While it is 0, updateSmsReaded never writes to
     * the store.
     */
    private int unreadCount;
    private Subscription smsSubscription;
    /**
     * Right-side title text that also acts as the mode switch: 编辑 means normal mode, and 取消 means
     * edit mode with the delete bar shown.
     */
    private String rightStr = "编辑";
    /**
     * Number of rows with selectstate 1. Every toggle, select-all and reset updates it by hand.
     */
    private int selectnum = 0;
    private boolean isSelectAll = false;
    private boolean isNotifyChangeByUpdateReaded = false;
    private SmsObserver smsObserver;

    /**
     * Messages with what == 1 come from SmsObserver. The flag is set when updateSmsReaded() has
     * marked messages read, so that the store change this causes is skipped once instead of
     * refreshing again.
     */
    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SmsUtil.SMS_CHANGE_NOTIFY) {
                if (!isNotifyChangeByUpdateReaded) {
                    refresh();
                    // The flag is assigned the result rather than simply set, so when marking
                    // changes no rows it stays false and no later notification is skipped.
                    isNotifyChangeByUpdateReaded = updateSmsReaded();
                } else {
                    isNotifyChangeByUpdateReaded = false;
                }
            }
        }
    };


    /**
     * Subscribed when the activity object is built, before onCreate runs, and kept until onDestroy
     * unsubscribes it. Each event marks the thread read, then reloads the list.
     */
    Subscription subscribe = RxBus.getDefault().ofType(SmsSendSuccessEvent.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SmsSendSuccessEvent>() {
        @Override
        public void call(SmsSendSuccessEvent smsSendSuccessEvent) {
            updateSmsReaded();
            refresh();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come first, because init, initTitle and setListener all reach views through
        // chatMessageBinding.
        chatMessageBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_message);
        // init has to run before initTitle, because the title shows phone, which init reads from
        // the intent.
        init();
        initTitle(chatMessageBinding.customtitle);
        setListener();
        // Registered with notifyForDescendants true, so changes under child URIs of SmsUtil.SMS
        // also reach smsObserver. onDestroy unregisters it.
        smsObserver = new SmsObserver(BaseApplication.getContext(), smsHandler);
        getContentResolver().registerContentObserver(SmsUtil.SMS, true, smsObserver);


    }

    /**
     * Rebuilds the title bar from the current rightStr. The click handlers call it again after
     * each rightStr change, because that is how the new right-side text appears.
     */
    private void initTitle(CustomTitleBar mCustomTitleBar) {
        titleBar = mCustomTitleBar;
        titleBar.setTitle(phone);
        titleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTextViewColor(Color.WHITE);
        titleBar.setRightTextViewStr(rightStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode passes 1 as the last notifyAdapter argument and shows the
                // bottom delete bar.
                if (rightStr.equals("编辑")) {
                    rightStr = "取消";
                    initTitle(titleBar);
                    chatAdapter.notifyAdapter(msgList, false, 1);
                    chatMessageBinding.llBottomdelete.setVisibility(View.VISIBLE);
                } else {
                    // Leaving edit mode resets the count, the select-all state, both button texts
                    // and every row's selectstate, so the next edit starts with nothing selected.
                    rightStr = "编辑";
                    initTitle(titleBar);
                    selectnum = 0;
                    isSelectAll = false;
                    chatAdapter.notifyAdapter(msgList, false, 0);
                    chatMessageBinding.llBottomdelete.setVisibility(View.GONE);
                    chatMessageBinding.deletenum.setText("删除");
                    chatMessageBinding.selectall.setText("全选");
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).setSelectstate(0);
                    }
                }
            }
        });
    }

    /**
     * The first call creates the adapter over msgList. Later calls only notify, which is enough
     * because msgList is changed in place. Both item click listeners are set again on every call.
     */
    public void setAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(BaseApplication.getContext(), msgList);
            chatMessageBinding.recycle.setAdapter(chatAdapter);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        chatAdapter.setOnItemLeftClickListener(onLeft);
        chatAdapter.setOnItemRightClickListener(onRight);
    }

    private void init() {
        Intent intent = getIntent();
        // Missing extras give null strings and an unreadCount of 0. A null thread_id is passed to
        // SmsUtil as it is.
        thread_id = intent.getStringExtra("thread_id");
        toName = intent.getStringExtra("contact");
        unreadCount = intent.getIntExtra("unreadCount", 0);
        phone = intent.getStringExtra("phone_number");

        LinearLayoutManager nologinlay = new LinearLayoutManager(BaseApplication.getContext());
        nologinlay.setOrientation(LinearLayoutManager.VERTICAL);
        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(BaseApplication.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The vertical ScrollSpeedLinearLayoutManger is the one installed, so the
        // smoothScrollToPosition call in refresh() goes through it.
        chatMessageBinding.recycle.setLayoutManager(mLayoutManager);

        // The list is loaded first, then the sent-report receiver is registered, then the thread
        // is marked read.
        refresh();
        initBroadcastReceiver();
        updateSmsReaded();
    }

    /**
     * Whether rows changed: the store ignores the writes of an app that is not the default SMS app.
     */
    private boolean updateSmsReaded() {
        // unreadCount is not changed here, so a thread opened with unread messages is written
        // again on every call. The result is true only when rows changed.
        if (unreadCount > 0) {
            return SmsUtil.updateSmsReadedByThreadId(BaseApplication.getContext(), thread_id) > 0;
        }
        return false;
    }

    /**
     * 监听
     */
    private void setListener() {
        chatMessageBinding.recycle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from the store. refresh() stops the spinner only when the query returns
                // a list.
                refresh();
            }
        });
        chatMessageBinding.recycle.getSwipeToLoadLayout().setLoadMoreEnabled(true);
        chatMessageBinding.recycle.setLoadMoreEnable(false);

    }

    /**
     * 发送短信
     */
    public void sendSMS(String destination, String smsText) {
        // The dialog cannot be cancelled by the user. It stays up until sendBroadcastReceiver
        // dismisses it, or until the exception path in onClick does.
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在发送...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        SmsManager smsManager = SmsManager.getDefault();

        // Text longer than one SMS is split into parts. Only the last part carries pendingSend,
        // so the sent receiver runs once per message.
        ArrayList<String> texts = smsManager.divideMessage(smsText);

        for (int i = 0; i < texts.size(); i++) {
            // Example: for a three-part message, parts 0 and 1 pass null and part 2 passes
            // pendingSend.
            smsManager.sendTextMessage(destination, null, texts.get(i), i == texts.size() - 1 ? pendingSend : null, pendingdeliver);

        }
    }

    @Override
    public void onClick(View view) {
        /**
         * 发送信息
         */
        if (view.getId() == R.id.iv_send) {
            // Empty text only shows a toast. Text made only of spaces still passes, because
            // TextUtils.isEmpty checks length.
            if (TextUtils.isEmpty(chatMessageBinding.etSend.getText().toString())) {
                RxToast.showToastShort("请输入短信内容");
                return;
            }
            try {
                // A tap while a send is pending is ignored with no feedback.
                if (!isSendingSms) {
                    isSendingSms = true;
                    sendSMS(phone, chatMessageBinding.etSend.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                SYSDiaLogUtils.dismissProgress();
                isSendingSms = false;
            }
            /**
             * 删除信息
             */
        } else if (view.getId() == R.id.ll_bottomdelete || view.getId() == R.id.btn_delete) {
            // With nothing selected, no dialog is shown at all.
            if (selectnum == 0) return;
            SYSDiaLogUtils.showConfirmDialog(ChatMessageActivity.this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", "确定删除?", new SYSDiaLogUtils.ConfirmDialogListener() {
                @Override
                public void onClickButton(boolean cancelOnTouchOutside, boolean isconfirmed) {
                    if (isconfirmed) {
                        if (msgList.size() == 0) return;
                        for (int i = 0; i < msgList.size(); i++) {
                            if (msgList.get(i).getSelectstate() == 1) {
                                // For each row with selectstate 1, its getThread_id() value is
                                // passed to SmsUtil.deleteSmsByID. The list itself is not changed
                                // during the loop, so the indexes stay valid.
                                SmsUtil.deleteSmsByID(msgList.get(i).getThread_id(), BaseApplication.getContext());
                            }
                        }
                        rightStr = "编辑";
                        initTitle(titleBar);
                        // Edit mode is reset here through the static ChatAdapter.mEditMode field,
                        // not through notifyAdapter. The refresh below redraws the rows.
                        ChatAdapter.mEditMode = 0;
                        chatMessageBinding.llBottomdelete.setVisibility(View.GONE);
                        chatMessageBinding.deletenum.setText("删除");
                        chatMessageBinding.selectall.setText("全选");
                        selectnum = 0;
                        isSelectAll = false;
                        // Reloads from the store, so the deleted rows disappear from msgList.
                        refresh();
                    }
                }
            });


            /**
             * 全选
             */
        } else if (view.getId() == R.id.selectall) {
            selectAll();
        }
    }

    //全选或取消全选
    private void selectAll() {
        // With an empty list, nothing is toggled and the button text stays as it was.
        if (msgList.size() == 0) return;
        if (!isSelectAll) {
            for (int i = 0, h = msgList.size(); i < h; i++) {
                msgList.get(i).setSelectstate(1);
            }
            // Example: 5 rows give a selectnum of 5, and the delete button then reads 删除(5).
            selectnum = msgList.size();
            chatMessageBinding.selectall.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, h = msgList.size(); i < h; i++) {
                msgList.get(i).setSelectstate(0);
            }
            selectnum = 0;
            chatMessageBinding.selectall.setText("全选");
            isSelectAll = false;
        }
        chatAdapter.notifyDataSetChanged();
        notifnumState();

    }

    /**
     * 通知当前所有点中多少
     */
    private void notifnumState() {
        // Example: a selectnum of 3 shows 删除(3). The plain 删除 text comes back only on the two
        // edit-reset paths.
        chatMessageBinding.deletenum.setText("删除" + "(" + selectnum + ")");
    }

    /**
     * 注册广播
     */
    private void initBroadcastReceiver() {
        Intent it = new Intent(SENT_SMS_ACTION);
        // With request code 0 and flags 0, an existing PendingIntent for the same action is
        // returned instead of a new one.
        pendingSend = PendingIntent.getBroadcast(BaseApplication.getContext(), 0, it, 0);

        sendBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Another SMS screen's report (they share the action): kept by the screen that sent it.
                if (!isSendingSms) {
                    return;
                }
                try {

                    // Every report that belongs to this screen first clears the dialog and the
                    // flag, whatever its result code.
                    SYSDiaLogUtils.dismissProgress();
                    isSendingSms = false;
                    // Result codes not listed here, such as SmsManager.RESULT_ERROR_NO_SERVICE,
                    // show no toast.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            RxToast.showToastShort("短信发送成功");
                            // Has to run before etSend is cleared, because the stored body is read
                            // from it. The message is stored as MESSAGE_TYPE_SENT with the current
                            // time.
                            SmsUtil.insertSms(BaseApplication.getContext(), phone, chatMessageBinding.etSend.getText().toString(), System.currentTimeMillis(), Telephony.Sms.MESSAGE_TYPE_SENT, 1);
                            chatMessageBinding.etSend.setText("");
                            refresh();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            RxToast.showToastShort("短信发送失败");
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            RxToast.showToastShort("短信发送失败");
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            RxToast.showToastShort("短信发送失败");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered on this activity and unregistered in onDestroy.
        registerReceiver(sendBroadcastReceiver, new IntentFilter(SENT_SMS_ACTION));

    }

    /**
     * 刷新短信
     */
    private void refresh() {
        // A null result leaves msgList, the adapter and the refresh and load-more indicators as
        // they were.
        final List msgs = SmsUtil.getAllSmsByThreadId(BaseApplication.getContext(), thread_id);
        if (msgs != null) {
            msgList.clear();
            msgList.addAll(msgs);
            setAdapter();
            chatMessageBinding.recycle.getSwipeToLoadLayout().setRefreshing(false);
            chatMessageBinding.recycle.getSwipeToLoadLayout().setLoadingMore(false);
            // Posted so the scroll runs after the RecyclerView has taken the new data. The size
            // check stops it from scrolling to position -1 when the thread is empty.
            chatMessageBinding.recycle.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    if (msgs.size() == 0)
                        return;

                    chatMessageBinding.recycle.getRecyclerView().smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            });
        }


    }


    private ChatAdapter.OnItemLeftClickListener onLeft = new ChatAdapter.OnItemLeftClickListener() {
        @Override
        public void onItemLeftClickListener(int positon, List<MessageBean> msgList) {
            // Toggles one row and moves selectnum up or down by one. Example: selecting two rows
            // and then deselecting one leaves 删除(1).
            if (msgList.get(positon).getSelectstate() == 1) {
                msgList.get(positon).setSelectstate(0);
                selectnum--;
                notifnumState();
            } else {
                msgList.get(positon).setSelectstate(1);
                selectnum++;
                notifnumState();
            }
            chatAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Toggles selection like onLeft.
     */
    ChatAdapter.OnItemRightClickListener onRight = new ChatAdapter.OnItemRightClickListener() {


        @Override
        public void onItemRightClickListener(int positon, List<MessageBean> msgList) {
            if (msgList.get(positon).getSelectstate() == 1) {
                msgList.get(positon).setSelectstate(0);
                selectnum--;
            } else {
                msgList.get(positon).setSelectstate(1);
                selectnum++;
            }
            notifnumState();
            chatAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer and the receiver, returns the adapter to normal mode and ends
        // the RxBus subscription. It also drops the static reference to the confirm dialog, which
        // was built with this activity.
        getContentResolver().unregisterContentObserver(smsObserver);
        unregisterReceiver(sendBroadcastReceiver);
        chatAdapter.notifyAdapter(msgList, false, 0);
        subscribe.unsubscribe();
        SYSDiaLogUtils.confirmDialog = null;
    }
}
