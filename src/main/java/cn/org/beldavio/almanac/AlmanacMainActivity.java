/*
 * Activity whose only setup on creation is inflating the activity_almanac_main layout as its
 * content.
 */
package cn.org.beldavio.almanac;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AlmanacMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_main);

    }
}
