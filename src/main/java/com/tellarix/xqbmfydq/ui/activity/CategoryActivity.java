/*
 * Shows a grid of book categories in two fixed sets, switched by two tabs, and opens a book list
 * for the tapped category. The grid adapter is bound once to the categories list. loadCategories
 * refills that same list in place and notifies the adapter, so the adapter is never rebuilt. A tab
 * click restyles both tabs and then reloads the list with set 0 or 1. A grid tap passes the tapped
 * entry's name to BookListActivity as its title. Set 0 is loaded in onCreate, which does not touch
 * the tab styling.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.ui.adapter.CategoryGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity {

    private ImageView backButton;
    private RelativeLayout layoutTabNan;
    private RelativeLayout layoutTabNv;
    private View indicatorTabNan;
    private View indicatorTabNv;
    private GridView categoryGrid;
    private CategoryGridAdapter categoryAdapter;

    /**
     * Backing list for categoryAdapter. Each entry is a map with keys "name" (String), "desc"
     * (String) and "img" (Drawable). The list is only cleared and refilled, never reassigned, and
     * each refill ends with notifyDataSetChanged on the adapter it was passed to.
     */
    private List<Map<String, Object>> categories = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        backButton = findViewById(R.id.iv_back);
        layoutTabNan = findViewById(R.id.layout_tab_nan);
        layoutTabNv = findViewById(R.id.layout_tab_nv);
        indicatorTabNan = findViewById(R.id.indicator_tab_nan);
        indicatorTabNv = findViewById(R.id.indicator_tab_nv);
        categoryGrid = findViewById(R.id.gridView);
        // The adapter must exist before loadCategories(0) runs at the end of onCreate, because
        // loadCategories calls notifyDataSetChanged on it.
        categoryAdapter = new CategoryGridAdapter(this, categories);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CategoryActivity.this, BookListActivity.class);
                // position is used directly as an index into categories. The String cast holds
                // because loadCategories puts a String under "name" in every entry.
                intent.putExtra("title", (String) categories.get(position).get("name"));
                startActivity(intent);
            }
        });
        // Both tabs share one listener, which tells them apart by view id.
        layoutTabNan.setOnClickListener(tabClickListener);
        layoutTabNv.setOnClickListener(tabClickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set 0 is shown first. This runs only after the adapter and listeners are in place, so
        // the refill is drawn at once.
        loadCategories(0);
    }

    /**
     * Clears both tabs to transparent with hidden indicators, then marks only the clicked tab
     * white with its indicator shown and loads its set. One tab is therefore highlighted after a
     * tap on either tab. Tapping the tab that is already selected reloads the same set. A view
     * with any other id leaves both tabs cleared and the list unchanged.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutTabNan.setBackgroundColor(Color.TRANSPARENT);
            layoutTabNv.setBackgroundColor(Color.TRANSPARENT);
            indicatorTabNan.setVisibility(View.GONE);
            indicatorTabNv.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.layout_tab_nan:
                    layoutTabNan.setBackgroundColor(Color.WHITE);
                    indicatorTabNan.setVisibility(View.VISIBLE);
                    loadCategories(0);
                    break;
                case R.id.layout_tab_nv:
                    layoutTabNv.setBackgroundColor(Color.WHITE);
                    indicatorTabNv.setVisibility(View.VISIBLE);
                    loadCategories(1);
                    break;
            }
        }
    };

    /**
     * Replaces the list contents with a fixed set. type 0 gives 13 entries, and any other value,
     * not only 1, gives the 9-entry set. Each call builds new maps and fetches each drawable from
     * resources again, so switching tabs rebuilds every entry.
     */
    private void loadCategories(int type) {
        // Clearing first means repeated calls, such as tapping the same tab twice, never duplicate
        // entries.
        categories.clear();
        if (type == 0) {
            Map<String, Object> category1 = new HashMap<>();
            category1.put("name", "玄幻");
            category1.put("desc", "东方 异世 争霸");
            category1.put("img", getResources().getDrawable(R.drawable.bxh));
            categories.add(category1);
            Map<String, Object> category2 = new HashMap<>();
            category2.put("name", "奇幻");
            category2.put("desc", "魔法 史诗 黑暗");
            category2.put("img", getResources().getDrawable(R.drawable.bqh));
            categories.add(category2);
            Map<String, Object> category3 = new HashMap<>();
            category3.put("name", "武侠");
            category3.put("desc", "武侠 潮流 国术");
            category3.put("img", getResources().getDrawable(R.drawable.bwx));
            categories.add(category3);
            Map<String, Object> category4 = new HashMap<>();
            category4.put("name", "仙侠");
            category4.put("desc", "修真 幻修 现修");
            category4.put("img", getResources().getDrawable(R.drawable.bxx));
            categories.add(category4);
            Map<String, Object> category5 = new HashMap<>();
            category5.put("name", "都市");
            category5.put("desc", "生活 娱乐 商场");
            category5.put("img", getResources().getDrawable(R.drawable.bds));
            categories.add(category5);
            Map<String, Object> category6 = new HashMap<>();
            category6.put("name", "历史");
            category6.put("desc", "架空 先秦 传记");
            category6.put("img", getResources().getDrawable(R.drawable.bls));
            categories.add(category6);
            Map<String, Object> category7 = new HashMap<>();
            category7.put("name", "军事");
            category7.put("desc", "战争 战斗 激战");
            category7.put("img", getResources().getDrawable(R.drawable.bjs));
            categories.add(category7);
            Map<String, Object> category8 = new HashMap<>();
            category8.put("name", "灵异");
            category8.put("desc", "悬疑 惊悚 探险");
            category8.put("img", getResources().getDrawable(R.drawable.bly));
            categories.add(category8);
            Map<String, Object> category9 = new HashMap<>();
            category9.put("name", "科幻");
            category9.put("desc", "星际 穿梭 未来");
            category9.put("img", getResources().getDrawable(R.drawable.bkh));
            categories.add(category9);

            Map<String, Object> category10 = new HashMap<>();
            category10.put("name", "游戏");
            category10.put("desc", "电竞 虚拟 异界");
            category10.put("img", getResources().getDrawable(R.drawable.byx));
            categories.add(category10);

            Map<String, Object> category11 = new HashMap<>();
            category11.put("name", "体育");
            category11.put("desc", "体育 篮球 足球");
            category11.put("img", getResources().getDrawable(R.drawable.bty));
            categories.add(category11);

            Map<String, Object> category12 = new HashMap<>();
            category12.put("name", "现实");
            category12.put("desc", "爱情 现实 乡土");
            category12.put("img", getResources().getDrawable(R.drawable.bxs));
            categories.add(category12);

            Map<String, Object> category13 = new HashMap<>();
            category13.put("name", "二次元");
            category13.put("desc", "幻想 同人 变身");
            category13.put("img", getResources().getDrawable(R.drawable.becy));
            categories.add(category13);
        } else {
            Map<String, Object> category1 = new HashMap<>();
            category1.put("name", "古代言情");
            category1.put("desc", "女尊 架空 宅斗");
            category1.put("img", getResources().getDrawable(R.drawable.ngdyq));
            categories.add(category1);
            Map<String, Object> category2 = new HashMap<>();
            category2.put("name", "现代言情");
            category2.put("desc", "都市 婚恋 明星");
            category2.put("img", getResources().getDrawable(R.drawable.nxdyq));
            categories.add(category2);
            Map<String, Object> category3 = new HashMap<>();
            category3.put("name", "玄幻言情");
            category3.put("desc", "玄幻 异世 远古");
            category3.put("img", getResources().getDrawable(R.drawable.nxhyq));
            categories.add(category3);
            Map<String, Object> category4 = new HashMap<>();
            category4.put("name", "仙侠奇缘");
            category4.put("desc", "武侠 修仙 修真");
            category4.put("img", getResources().getDrawable(R.drawable.nxxqy));
            categories.add(category4);
            Map<String, Object> category5 = new HashMap<>();
            category5.put("name", "浪漫青春");
            category5.put("desc", "成长 纯爱 疼痛");
            category5.put("img", getResources().getDrawable(R.drawable.nlmqc));
            categories.add(category5);
            Map<String, Object> category6 = new HashMap<>();
            category6.put("name", "游戏竞技");
            category6.put("desc", "电竞 网游 网恋");
            category6.put("img", getResources().getDrawable(R.drawable.nyyjj));
            categories.add(category6);
            Map<String, Object> category7 = new HashMap<>();
            category7.put("name", "科幻空间");
            category7.put("desc", "星际 位面 未来");
            category7.put("img", getResources().getDrawable(R.drawable.nkhkj));
            categories.add(category7);
            Map<String, Object> category8 = new HashMap<>();
            category8.put("name", "悬疑灵异");
            category8.put("desc", "推理 惊悚 探险");
            category8.put("img", getResources().getDrawable(R.drawable.nxyly));
            categories.add(category8);
            Map<String, Object> category9 = new HashMap<>();
            category9.put("name", "N次元");
            category9.put("desc", "同人 唯美 萌系");
            category9.put("img", getResources().getDrawable(R.drawable.nncy));
            categories.add(category9);
        }
        // The list was changed in place, so without this notify the grid would keep drawing the
        // old entries.
        categoryAdapter.notifyDataSetChanged();
    }

}
