/*
 * Screen that only sets its title from the extra it was started with.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Stand-in for the larger program's book list, reached from CategoryActivity and titled with the
 * "title" extra.
 */
public class BookListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null title.
        setTitle(getIntent().getStringExtra("title"));
    }
}
