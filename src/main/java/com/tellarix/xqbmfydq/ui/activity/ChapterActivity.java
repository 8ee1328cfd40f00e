/*
 * Lists a book's chapters and returns the tapped chapter's index to the calling screen through
 * setResult. The book comes from the "mCollBookBean" intent extra. Chapters are first read from
 * ChapterRepository by book id. Only when none are stored is the list fetched from the server and
 * built from numbered fields in the reply. The sort button reverses the shown list in place.
 * sortReversed records that state, so a tap can be mapped back to its index in the original order.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.db.ChapterRepository;
import com.tellarix.xqbmfydq.http.HttpService;
import com.tellarix.xqbmfydq.http.DataCallback;
import com.tellarix.xqbmfydq.http.ResultObserver;
import com.tellarix.xqbmfydq.model.bean.CollBookBean;
import com.tellarix.xqbmfydq.model.bean.Chapter;
import com.tellarix.xqbmfydq.ui.adapter.ChapterListAdapter;
import com.tellarix.xqbmfydq.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterActivity extends BaseActivity implements View.OnClickListener {

    private ListView chapterList;
    private ImageView backButton;
    private ImageView sortButton;

    private CollBookBean collBook;
    private LoadingDialog loadingDialog;

    private ChapterListAdapter chapterAdapter;
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * True while chapters is in reversed order. The item click handler reads it to undo the
     * reversal when it reports a position.
     */
    private boolean sortReversed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        collBook = getIntent().getParcelableExtra("mCollBookBean");
        loadingDialog = new LoadingDialog(this);
        backButton = findViewById(R.id.iv_back);
        sortButton = findViewById(R.id.iv_sort);
        chapterList = findViewById(R.id.listView);
        chapterAdapter = new ChapterListAdapter(this ,chapters);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setFastScrollEnabled(true);
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (sortReversed) {
                    // In a list of n chapters, shown row p maps back to n-1-p. For example, with
                    // 10 chapters, tapping the top row (0) reports 9, the last chapter in the
                    // original order.
                    intent.putExtra("position", chapters.size()-1-position);
                } else {
                    intent.putExtra("position", position);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        backButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);


        // Shown before the local lookup. It is dismissed at once on a cache hit, otherwise after
        // the network reply is handled or the request fails.
        loadingDialog.show();

        List<Chapter> storedChapters = ChapterRepository.getInstance().findByBookId(collBook.getId());

        // A null result and an empty list both count as nothing stored, and both trigger the
        // network load.
        if (storedChapters == null || storedChapters.size() == 0) {
            loadChapters();
        } else {
            chapters.addAll(storedChapters);
            chapterAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        }
    }

    /**
     * Posts a JSON body whose "row" field is the book id. The reply arrives through DataCallback,
     * and the subscription is handed to addDisposable in onSubscribe.
     */
    private void loadChapters() {
        try {
            JSONObject contentJson = new JSONObject();
            contentJson.put("row", collBook.getId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , contentJson.toString());
            HttpService.postRequest(requestBody, new ResultObserver(new DataCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonData = new JSONObject(data);
                        JSONObject row = jsonData.getJSONObject("data");
                        String bookName = row.getString("m:book");
                        String author = row.getString("m:author");
                        String source = row.getString("m:source");
                        int lastChapterId = row.getInt("m:last_chapter_id");
                        // Chapter numbers run from 1 to m:last_chapter_id inclusive. A number is
                        // skipped unless both its m:c<i>n and m:c<i>c keys exist, so gaps do not
                        // stop the loop. For example, with a last id of 3 and only m:c2c missing,
                        // chapters 1 and 3 are added. Only the n value is kept, as the chapter
                        // name.
                        for (int i = 1; i <= lastChapterId; i++) {
                            if (row.has("m:c" + i + "n") && row.has("m:c" + i + "c")) {
                                Chapter chapter = new Chapter();
                                chapter.setId(collBook.getId()+i);
                                chapter.setBook(bookName);
                                chapter.setAuthor(author);
                                chapter.setSource(source);
                                chapter.setBookId(collBook.getId());
                                chapter.setName(row.getString("m:c"+i+"n"));
                                chapters.add(chapter);
                            }
                        }
                        chapterAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This sits outside the try, so the dialog closes whether or not parsing
                    // succeeded. After a JSONException the adapter is not notified.
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(String msg) {
                    loadingDialog.dismiss();
                    Toast.makeText(ChapterActivity.this, "章节加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sort:
                if (sortReversed) {
                    sortReversed = false;
                    sortButton.setImageResource(R.drawable.ico_mulu_xia);
                } else {
                    sortReversed = true;
                    sortButton.setImageResource(R.drawable.ico_mulu_shang);
                }
                // The backing list itself is reversed, so the adapter's rows and positions stay in
                // step with chapters. The icon set above shows the current direction.
                Collections.reverse(chapters);
                chapterAdapter.notifyDataSetChanged();
                break;
        }
    }
}
