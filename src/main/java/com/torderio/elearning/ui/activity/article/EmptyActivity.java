/*
 * Shows the activity_empty layout with a top bar whose back button finishes the activity and whose
 * title is left blank.
 */
package com.torderio.elearning.ui.activity.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class EmptyActivity extends BaseActivity {

    /**
     * Needs setContentView to have run first, since it looks up back_button and title_text in the
     * layout.
     */
    private void initTopBar(String title){
        findViewById(ViewIds.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textTitle = (TextView) findViewById(ViewIds.title_text);
        textTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_empty);

        // An empty title leaves the title text blank.
        initTopBar("");


    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }
}
