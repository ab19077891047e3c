/*
 * Adapts ContactItemInterface items into list rows. It inflates resourceId only when no row is
 * recycled, decides the letter header, then hands the row to the subclass's populateDataForRow.
 * The headers are only correct if the items are sorted by their index text.
 */
package cn.org.beldavio.weather.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import cn.org.beldavio.weather.R;

/**
 * Rows of the layout resourceId, filled by populateDataForRow. Out of search mode the first row of each
 * letter shows that letter (R.id.sectionTextView) above it; search results show no letters.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> {
    private final int resourceId;
    private boolean inSearchMode;

    public ContactListAdapter(Context context, int resourceId, List<ContactItemInterface> items) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
    }

    public abstract void populateDataForRow(View cell, ContactItemInterface item, int position);

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        String letter = letter(position);
        TextView section = cell.findViewById(R.id.sectionTextView);
        // A header shows where the letter differs from the row above: rows beijing, changchun,
        // chengdu give B, C, then no header.
        boolean first = position == 0 || !letter.equals(letter(position - 1));
        section.setVisibility(!inSearchMode && first ? View.VISIBLE : View.GONE);
        // Text and visibility are set on every call because a recycled row may still carry another
        // row's header.
        section.setText(letter);
        populateDataForRow(cell, getItem(position), position);
        return cell;
    }

    private String letter(int position) {
        String index = getItem(position).getItemForIndex();
        // An empty index files under "#"; otherwise the first character is upper-cased, so "aomen"
        // gives "A".
        return index.isEmpty() ? "#" : index.substring(0, 1).toUpperCase();
    }
}
