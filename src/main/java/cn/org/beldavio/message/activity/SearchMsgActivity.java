/*
 * Searches stored messages by the typed text and lists the hits; tapping a hit opens
 * ChatMessageActivity for its conversation. A search tap queries SmsUtil.searchConversationSms,
 * refills listMsg from the results and calls setAdapter, which builds the adapter on the first
 * search and only refreshes it afterwards. Because the adapter holds listMsg itself, the list is
 * cleared and refilled in place, never replaced.
 */
package cn.org.beldavio.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.SearchListAdapter;
import cn.org.beldavio.message.interfac.OnItemClickListener;
import cn.org.beldavio.utils.SmsUtil;
import cn.org.beldavio.utils.bean.MessageBean;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchMsgActivity extends BaseActivity implements View.OnClickListener {
    EditText et_search;
    Button btn_search;
    RecyclerView recycle;
    /**
     * Shared with mAdapter from its creation; reassigning this field would leave the adapter
     * showing the old list.
     */
    List<MessageBean> listMsg = new ArrayList<>();
    List<MessageBean> listdata = new ArrayList<>();
    private SearchListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_msg);
        initView();
    }

    private void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        recycle = (RecyclerView) findViewById(R.id.recycle);
    }

    public void setAdapter() {
        // The first call wires a vertical LinearLayoutManager, the click listener and the adapter;
        // later calls only tell the adapter that listMsg changed.
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycle.setLayoutManager(linearLayoutManager);
            mAdapter = new SearchListAdapter(this, listMsg);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position indexes listMsg, the same list the adapter shows, so it matches the
                    // tapped row.
                    MessageBean bean = listMsg.get(position);
                    Intent intent = new Intent(BaseApplication.getContext(), ChatMessageActivity.class);
                    intent.putExtra("thread_id", bean.getThread_id());
                    intent.putExtra("contact", bean.getContact_name());
                    // Spaces are stripped from the number, so "138 0000 0000" is passed as
                    // "13800000000".
                    intent.putExtra("phone_number", bean.getNumber().replace(" ", ""));
                    // Only a read status of exactly "0" adds unreadCount 1; an empty or other
                    // status adds no count extra.
                    if (!TextUtils.isEmpty(bean.getReadStatus())) {
                        if (bean.getReadStatus().equals("0")) {
                            intent.putExtra("unreadCount", 1);
                        }
                    }
                    startActivity(intent);
                }
            });
            recycle.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {//搜索点击事件
            // An empty query returns at once and keeps the previous results on screen.
            if (TextUtils.isEmpty(et_search.getText().toString())) {
                return;
            }
            List<MessageBean> listdata = SmsUtil.searchConversationSms(BaseApplication.getContext(), et_search.getText().toString());
            RxLogTool.d(" datasize " + listdata.size());
            // Clearing first keeps results of an earlier search from mixing in.
            listMsg.clear();
            for (int i = 0; i < listdata.size(); i++) {
                RxLogTool.d(" data " + i + "   " + listdata.get(i).getMsg_count() + "  " + listdata.get(i).getNumber() + "  " + listdata.get(i).getBody());
                // Messages, and contact summaries that found messages, are kept; contacts
                // without messages are dropped.
                if (!TextUtils.isEmpty(listdata.get(i).getBody()) || !TextUtils.isEmpty(listdata.get(i).getMsg_count())) {
                    listMsg.add(listdata.get(i));
                    RxLogTool.d(" listMsg " + i + "   " + listdata.get(i).getMsg_count() + "  " + listdata.get(i).getNumber());
                }
            }//集合添加内容

            // Runs even when nothing matched, so an empty list replaces earlier hits.
            setAdapter();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
