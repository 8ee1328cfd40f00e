/*
 * Lets the user pick one of two tabs, which sets sex to "男" or "女". On confirm, that value goes to
 * ChooseCategoryActivity as the "sex" extra and this screen closes.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.widgets.CircleView;

public class ChooseSexActivity extends BaseActivity {

    private LinearLayout layoutTabNan;
    private LinearLayout layoutTabNv;
    private TextView confirmButton;
    private CircleView circleNan;
    private CircleView circleNv;
    private TextView textNan;
    private TextView textNv;

    /**
     * Defaults to "男", so confirming without tapping either tab sends that value.
     */
    private String sex = "男";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sex);
        layoutTabNan = findViewById(R.id.layout_tab_nan);
        layoutTabNv = findViewById(R.id.layout_tab_nv);
        circleNan = findViewById(R.id.cv_tab_nan);
        circleNv = findViewById(R.id.cv_tab_nv);
        textNan = findViewById(R.id.tv_tab_nan);
        textNv = findViewById(R.id.tv_tab_nv);
        confirmButton = findViewById(R.id.tv_confirm);

        layoutTabNan.setOnClickListener(tabClickListener);
        layoutTabNv.setOnClickListener(tabClickListener);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseSexActivity.this, ChooseCategoryActivity.class);
                intent.putExtra("sex", sex);
                startActivity(intent);
                // Finishing after starting the next screen takes this one off the back stack, so
                // pressing back does not return here.
                finish();
            }
        });
    }

    /**
     * Hides both circles and greys both labels first, then highlights only the clicked tab and
     * records its value. After a tap on either tab, the highlighted tab and sex therefore match. A
     * view with any other id leaves both tabs cleared and sex unchanged.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            circleNan.setVisibility(View.INVISIBLE);
            circleNv.setVisibility(View.INVISIBLE);
            textNan.setTextColor(Color.parseColor("#333333"));
            textNv.setTextColor(Color.parseColor("#333333"));
            switch (v.getId()) {
                case R.id.layout_tab_nan:
                    circleNan.setVisibility(View.VISIBLE);
                    textNan.setTextColor(Color.parseColor("#6978E6"));
                    sex = "男";
                    break;
                case R.id.layout_tab_nv:
                    circleNv.setVisibility(View.VISIBLE);
                    textNv.setTextColor(Color.parseColor("#6978E6"));
                    sex = "女";
                    break;
            }
        }
    };
}
