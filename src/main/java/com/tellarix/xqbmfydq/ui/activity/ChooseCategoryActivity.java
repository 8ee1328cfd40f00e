package com.tellarix.xqbmfydq.ui.activity;

/**
 * Stand-in for the larger program's category choice, reached from ChooseSexActivity.
 */
public class ChooseCategoryActivity extends BaseActivity {
}
