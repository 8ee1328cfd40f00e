/*
 * Robolectric tests of the chapter list screen over three cases: rows already in the local
 * database, a local stub book server, and a failing request. Each test starts the screen with a
 * CollBookBean whose id picks the book. It then checks the list adapter, the latest dialog and the
 * latest toast. The server tests set books.server and clear it in finally, so later tests keep the
 * default.
 */
package com.tellarix.xqbmfydq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.db.ChapterRepository;
import com.tellarix.xqbmfydq.model.bean.Chapter;
import com.tellarix.xqbmfydq.model.bean.CollBookBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    private ChapterActivity start(String bookId) {
        CollBookBean collBook = new CollBookBean();
        collBook.setId(bookId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class)
                .putExtra("mCollBookBean", collBook);
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
    }

    /**
     * Casts getItem to Chapter, so the adapter must return the bean itself.
     */
    private static String name(ListView list, int position) {
        return ((Chapter) list.getAdapter().getItem(position)).getName();
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so
     * results posted through the main handler are delivered.
     */
    private static void waitForLoadingDialog() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedChaptersShowAndSortedTapReturnsAscendingIndex() {
        Context context = RuntimeEnvironment.getApplication();
        // A first read makes the helper create the database file and chapter table before the raw
        // connection below opens it.
        ChapterRepository.getInstance().findByBookId("7");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("xqbmfydq.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        String insert = "INSERT INTO chapter (id, book, author, source, book_id, name) VALUES (?, 'b', 'a', 's', ?, ?)";
        db.execSQL(insert, new Object[]{"71", "7", "一"});
        // A row of another book, inserted in between, checks that only book 7 rows are listed.
        db.execSQL(insert, new Object[]{"81", "8", "别的书"});
        db.execSQL(insert, new Object[]{"72", "7", "二"});
        db.execSQL(insert, new Object[]{"73", "7", "三"});
        db.close();

        ChapterActivity activity = start("7");
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("一", name(list, 0));
        // Stored rows are shown directly, with the loading dialog not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ImageView sort = activity.findViewById(R.id.iv_sort);
        sort.performClick();
        assertEquals("三", name(list, 0));
        assertEquals(R.drawable.ico_mulu_shang, shadowOf(sort.getDrawable()).getCreatedFromResId());

        // After the sort tap the first row is the last stored chapter, so the result position is
        // its ascending index, 2.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingStoredChaptersComeFromTheBookServer() throws Exception {
        // The stub prints its port as its first line of output, which is read before any request
        // is made.
        Process server = new ProcessBuilder("python3", "stubs/book_server.py", "0").start();
        try {
            String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("books.server", "http://127.0.0.1:" + port + "/");
            ChapterActivity activity = start("1001");
            ListView list = activity.findViewById(R.id.listView);
            waitForLoadingDialog();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("第一章 出山", name(list, 0));
            assertEquals("第四章 入城", name(list, 2));
        } finally {
            // Clearing the property and stopping the process in finally keeps a failed assertion
            // from leaking either one into later tests.
            System.clearProperty("books.server");
            server.destroy();
        }
    }

    @Test
    public void failedRequestClosesTheDialogAndSaysSo() throws Exception {
        // Nothing is expected to answer on port 1, so the request fails and the screen must close
        // its dialog and show the failure toast.
        System.setProperty("books.server", "http://127.0.0.1:1/");
        try {
            start("1001");
            waitForLoadingDialog();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("章节加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("books.server");
        }
    }
}
