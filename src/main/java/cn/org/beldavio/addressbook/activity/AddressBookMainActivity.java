/*
 * Shows the activity_address_book_main layout and nothing else, with no state, listeners or
 * navigation of its own.
 */
package cn.org.beldavio.addressbook.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.org.beldavio.addressbook.R;

public class  AddressBookMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_main);
    }


}
