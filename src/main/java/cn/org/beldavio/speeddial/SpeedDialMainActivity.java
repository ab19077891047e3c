/*
 * Activity whose only job is to set the activity_speed_dial_main layout as its content, with no
 * binding, listeners or data loading.
 */
package cn.org.beldavio.speeddial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SpeedDialMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial_main);
    }
}
