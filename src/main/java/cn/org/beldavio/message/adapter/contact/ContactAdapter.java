package cn.org.beldavio.message.adapter.contact;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.org.beldavio.message.util.PinYinUtils;
import cn.org.beldavio.utils.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

import de.halfbit.pinnedsection.PinnedSectionListView;

/**
 * The contact picker's list: contacts (already sorted by initial) under a pinned header for each
 * initial; initials other than A-Z are grouped under "#". A header row's item is its letter, a
 * contact row's item its ContactBean.
 */
public class ContactAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_LETTER = 1;
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    /** True while the picker lets several contacts be chosen; contact rows then show a choice mark. */
    public boolean isChoice;

    public ContactAdapter(Context context, List<ContactBean> contacts, boolean isChoice) {
        this.context = context;
        this.isChoice = isChoice;
        String letter = null;
        for (ContactBean contact : contacts) {
            String initial = PinYinUtils.getFirstHeadWordChar(contact.getName());
            initial = initial.matches("[A-Z]") ? initial : "#";
            if (!initial.equals(letter)) {
                letter = initial;
                items.add(letter);
            }
            items.add(contact);
        }
    }

    /** The row of the header for the letter, or -1 when no contact is under it. */
    public int getLetterPosition(String letter) {
        return items.indexOf(letter);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_LETTER : TYPE_CONTACT;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_LETTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad, pad);
        Object item = items.get(position);
        if (item instanceof String) {
            view.setText((String) item);
            view.setBackgroundColor(Color.LTGRAY);
        } else {
            ContactBean contact = (ContactBean) item;
            view.setText((isChoice ? "○ " : "") + contact.getName() + "\n" + contact.getPhone1());
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }
}
