package com.tellarix.xqbmfydq.ui.activity;

/**
 * Stand-in for the larger program's book detail, reached from FinishBookActivity with "book".
 */
public class BookDetailActivity extends BaseActivity {
}
