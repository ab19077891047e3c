package cn.org.beldavio.message.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.org.beldavio.message.R;

/**
 * Only inflates its layout; no state or listeners are set up.
 */
public class MessageMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
    }
}
