/*
 * Robolectric tests of the web page screen. Online, it loads the url extra and hides the
 * no-network layer. A bookchapter link is taken over and turned into a Book for
 * BookDetailActivity, while other links are taken over and open nothing. Offline, the layer stays
 * until a refresh finds a connection.
 */
package com.tellarix.xqbmfydq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.model.my.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishBookActivityTest {

    /**
     * Passed as the url extra and expected back as the WebView's last loaded URL.
     */
    private static final String URL = "http://s1.books.example/console/finish";

    private FinishBookActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBookActivity.class).putExtra("url", URL);
        return Robolectric.buildActivity(FinishBookActivity.class, intent).setup().get();
    }

    @Test
    public void onlineLoadsTheUrlAndOnlyChapterLinksOpenBookDetail() {
        FinishBookActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_net).getVisibility());

        // The client claims the link, and its id, status and category parameters fill the Book,
        // with the percent-encoded category arriving as the decoded text asserted below.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://s1.books.example/console/bookchapter?id=12&status=1&category=%E7%8E%84%E5%B9%BB"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        Book book = (Book) next.getSerializableExtra("book");
        assertEquals("12", book.getId());
        assertEquals("1", book.getStatus());
        assertEquals("玄幻", book.getCategory());

        // Other links are claimed too but start nothing.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://s1.books.example/console/other?id=3"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheLayerUntilARefreshFindsAConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connected network can be restored later in the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        FinishBookActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        View layer = activity.findViewById(R.id.layout_no_net);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, layer.getVisibility());

        // A refresh while still offline must neither load the page nor hide the layer.
        activity.findViewById(R.id.tv_refresh).performClick();
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, layer.getVisibility());

        // Restoring the saved network lets the next refresh load the URL and hide the layer.
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.tv_refresh).performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, layer.getVisibility());
    }
}
