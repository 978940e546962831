/*
 * Shows the activity_link_demo layout and makes links inside textView1 respond to taps.
 */
package com.velverel.livevideochat.network;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import io.agora.livevideochat.R;

public class LinkDemo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_demo);

        TextView t = (TextView) this.findViewById(R.id.textView1);
        // Without LinkMovementMethod, clickable link spans in the text are drawn but do not react
        // to taps.
        t.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
