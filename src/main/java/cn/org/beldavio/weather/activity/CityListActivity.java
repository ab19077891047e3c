/*
 * Lets the user pick a city from a fast-scroll list and returns it to the caller. The list comes
 * from CityData. Each text change in the search box starts a SearchListTask, which filters off the
 * main thread and then swaps in a new adapter over either the filtered or the full list.
 * inSearchMode and filterList are set only by that task, and they decide which list an item click
 * reads. A list click and the current-city button both finish with result code 0 and the name in
 * the "citys" extra.
 */
package cn.org.beldavio.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.weather.R;
import cn.org.beldavio.weather.adapter.CityAdapter;
import cn.org.beldavio.weather.bean.CityItem;
import cn.org.beldavio.weather.data.CityData;
import cn.org.beldavio.weather.widget.ContactItemInterface;
import cn.org.beldavio.weather.widget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity implements TextWatcher {
    private final static String TAG = "MainActivity2";
    private Context context_ = this;
    private EditText searchBox;
    private ContactListViewImpl listview;
    private Object searchLock = new Object();

    private CustomTitleBar customtitle;

    /**
     * Full city list from CityData, assigned only in initRecycle and afterwards only read.
     */
    List<ContactItemInterface> contactList;
    List<ContactItemInterface> filterList;
    /**
     * True while the last finished search had a non-empty query; it makes clicks read filterList
     * instead of contactList.
     */
    boolean inSearchMode = false;
    private String searchString;
    /**
     * Latest search task, kept so that the next keystroke can cancel it.
     */
    private SearchListTask curSearchTask = null;
    private String city;
    private Button citybtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylist);
        searchBox = (EditText) findViewById(R.id.input_search_query);
        customtitle = (CustomTitleBar) findViewById(R.id.customtitle);
        customtitle = (CustomTitleBar) findViewById(R.id.customtitle);
        citybtn = (Button) findViewById(R.id.city);

        searchBox.addTextChangedListener(this);
        citybtn.setOnClickListener(clickListen);
        // initTitle must run after citybtn is found, because it writes the caller's city into that
        // button.
        initTitle();
        initRecycle();

    }

    void initRecycle() {
        filterList = new ArrayList<ContactItemInterface>();
        // The adapter starts on the full list; search results later replace it with a new adapter.
        contactList = CityData.getSampleContactList();
        CityAdapter adapter = new CityAdapter(CityListActivity.this, R.layout.city_item, contactList);

        listview = (ContactListViewImpl) findViewById(R.id.listview);
        listview.setFastScrollEnabled(true);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ContactItemInterface> list =
                        (inSearchMode == true) ? filterList : contactList;
                Intent intent = new Intent();
                // "#" characters are removed from the display text before it goes back to the
                // caller, which shows this string and queries weather with it.
                intent.putExtra("citys", list.get(position).getDisplayInfo().replace("#",""));

                // The city button returns the same result code 0; the caller checks only its
                // request code and a non-null intent.
                setResult(0, intent);
                finish();
            }
        });

    }


    private void initTitle() {
        city = getIntent().getStringExtra("city");
        customtitle.setTitle("选择城市");
        customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        citybtn.setText(city);
    }


    public void afterTextChanged(Editable s) {
        // The query is trimmed and upper-cased once here, so "  bei " becomes "BEI" and is
        // compared against upper-cased full names.
        searchString = searchBox.getText().toString().trim().toUpperCase();

        // cancel previous running task
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {
                Log.i(TAG, "Fail to cancel running search task");
            }

        }
        ;
        // start new search task

        curSearchTask = new SearchListTask();
        // Each keystroke gets a new task, because an AsyncTask instance can execute only once.
        curSearchTask.execute(searchString);

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while the box is empty. Bounds are set first, because
        // setCompoundDrawables draws nothing without them.
        Drawable img = getResources().getDrawable(R.mipmap.weathersearch);


        if (s.length() > 0) {
            searchBox.setCompoundDrawables(null, null, null, null);

        } else {
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            searchBox.setCompoundDrawables(img, null, null, null);


        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Filters contactList off the main thread; the result replaces filterList on the main thread.
     * An empty query leaves filterList
     * empty and turns search mode off, so the full list comes back.
     */
    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Matches are gathered in this task's own list and handed to the activity only on the main
         * thread.
         */
        private final List<ContactItemInterface> found = new ArrayList<ContactItemInterface>();
        private boolean searchMode;

        @Override
        protected String doInBackground(String... params) {
            String searchString = params[0];
            searchMode = (searchString.length() > 0);
            /**
             * search implementation in this sample is simple sequential search
             * for real app with large data set, use binary search or more
             * efficient approach
             */
            if (searchMode) {
                for (ContactItemInterface contact : contactList) {
                    CityItem c = (CityItem) contact;


                    // The full name is upper-cased to match the upper-cased query. The nickname is
                    // compared as stored, so it matches only where it already contains the query
                    // in upper case.
                    boolean isFullNameMatch = c.getFullName()
                            .toUpperCase().indexOf(searchString) > -1;
                    boolean isNickNameMatch = c.getNickName()
                            .indexOf(searchString) > -1;
                    if (isFullNameMatch || isNickNameMatch) {
                        found.add(contact);
                    }
                } // end for
            } // end if

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // This runs on the main thread, so these fields change together with the adapter set
            // below and a click never mixes the two lists.
            filterList = found;
            inSearchMode = searchMode;
            synchronized (searchLock) {
                if (inSearchMode) {
                    CityAdapter cadapter = new CityAdapter(context_, R.layout.city_item, filterList);
                    cadapter.setInSearchMode(true);
                    listview.setInSearchMode(true);
                    listview.setAdapter(cadapter);
                } else {
                    CityAdapter adapter = new CityAdapter(context_, R.layout.city_item, contactList);
                    adapter.setInSearchMode(false);
                    listview.setInSearchMode(false);
                    listview.setAdapter(adapter);


                }
            }
        }
    }

/**
 * Returns the city shown on the button, which is the caller's city, using the same result code and
 * key as a list click.
 */
private View.OnClickListener clickListen=new   View.OnClickListener(){
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.city){
            Intent  intent=new Intent();
            intent.putExtra("citys",citybtn.getText().toString());
            setResult(0,intent);
            finish();
        }

    }
};
}
