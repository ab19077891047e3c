/*
 * Reads every row the StuDBHelper query returns into a list of PhoneBookBean, then shows that list
 * in a RecyclerView. Its anonymous adapter binds each row's name and phone and, on a tap, routes
 * through ARouter to the speed-dial details screen. Loading happens once, synchronously in
 * onCreate, before the adapter is attached, so the adapter needs no change notice.
 */
package cn.org.beldavio.addressbook.activity;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.databinding.AddressbookUsedphonebookBinding;
import cn.org.beldavio.addressbook.databinding.AddressboolUseditemBinding;
import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.bean.PhoneBookBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Frequently used contacts: the ones kept on the home screen's speed-dial tiles. Tapping one opens
 * its details, as in the contact list.
 */
public class UsedAddressBook extends BaseActivity {
    /**
     * Filled once in onCreate and only read by the adapter after that.
     */
    private final List<PhoneBookBean> used = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressbookUsedphonebookBinding binding = DataBindingUtil.setContentView(this, R.layout.addressbook_usedphonebook);
        binding.customtitle.setTitle("常用联系人");
        // The back button simply finishes this activity.
        binding.customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StuDBHelper dbHelper = new StuDBHelper(this);
        // The database is opened before the query and closed only after the cursor is closed, so
        // every row is read while it is open.
        dbHelper.open();
        Cursor cursor = dbHelper.fetchAllData();
        while (cursor.moveToNext()) {
            // Each row becomes one bean, with its columns looked up by name and the two id columns
            // read as longs.
            used.add(new PhoneBookBean(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("mobile")),
                    cursor.getString(cursor.getColumnIndex("idtext")), cursor.getLong(cursor.getColumnIndex("contactId")),
                    cursor.getLong(cursor.getColumnIndex("phoneDataId")), false));
        }
        cursor.close();
        dbHelper.close();
        binding.usedRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.usedRecyclerview.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated against the parent without being attached, since
                // RecyclerView attaches it itself.
                return new Holder(AddressboolUseditemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                // Final, so the click listener captures this row's own contact rather than looking
                // up a position later.
                final PhoneBookBean bean = used.get(position);
                holder.binding.usedName.setText(bean.getRealName());
                holder.binding.usedPhone.setText(bean.getPhone());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name, phone and contact id go as extras, and this activity is the
                        // context the route starts from.
                        ARouter.getInstance().build("/spe/speeddialdetails")
                                .withString("name", bean.getRealName())
                                .withString("phone", bean.getPhone())
                                .withLong("contactId", bean.getContactId())
                                .navigation(UsedAddressBook.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return used.size();
            }
        });
    }

    /**
     * Keeps the row binding, so onBindViewHolder reaches its views without looking them up.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final AddressboolUseditemBinding binding;

        Holder(AddressboolUseditemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
