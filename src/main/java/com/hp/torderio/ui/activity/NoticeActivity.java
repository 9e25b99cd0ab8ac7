/*
 * Shows a notice layout as a full activity: tapping the image opens the URL passed in the
 * "TargetUrl" extra and closes the screen, while the close icon just closes it with a fade
 * animation.
 */
package com.hp.torderio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hp.torderio.utils.NavUtils;
import com.torderio.china.ecollege.R;

public class NoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_view);
        ImageView img = findViewById(R.id.img);
        ImageView imgClose = findViewById(com.mk.componentpublish.R.id.img_close);
        // Read once and captured by the image click handler; when the extra is absent the value is
        // null and is handed on as is.
        String url = getIntent().getStringExtra("TargetUrl");
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.Companion.openUrl(url);
                finish();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }
}
