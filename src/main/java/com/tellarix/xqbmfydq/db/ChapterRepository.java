/*
 * Holds one process-wide repository over a local SQLite database with a single chapter table. init
 * must run first, because getInstance only returns what init stored. The helper opens or creates
 * the database lazily on the first read, and onCreate builds the table at that point. findByBookId
 * is the only read path and maps each row's six text columns onto a new Chapter.
 */
package com.tellarix.xqbmfydq.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellarix.xqbmfydq.model.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters stored in the app's own SQLite database.
 */
public class ChapterRepository {

    /**
     * Null until init runs; each later init replaces it with a new repository and helper.
     */
    private static ChapterRepository instance;

    private SQLiteOpenHelper helper;

    private ChapterRepository(Context context) {
        // Version 1 of the named file; the helper creates the file and the table only when a
        // database is first requested.
        helper = new SQLiteOpenHelper(context, "xqbmfydq.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE chapter (id TEXT, book TEXT, author TEXT, source TEXT,"
                        + " book_id TEXT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Called by the Application with its own context, before any screen asks for the instance.
     */
    public static void init(Context context) {
        instance = new ChapterRepository(context);
    }

    public static ChapterRepository getInstance() {
        return instance;
    }

    /**
     * The chapters stored for the book, in stored order; empty when there are none.
     */
    public List<Chapter> findByBookId(String bookId) {
        List<Chapter> chapters = new ArrayList<>();
        // Null columns select every column, and ordering by rowid returns rows in insertion order,
        // so chapters inserted as one, two, three come back in that order.
        Cursor cursor = helper.getReadableDatabase().query("chapter", null, "book_id = ?",
                new String[]{bookId}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Chapter chapter = new Chapter();
                chapter.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                chapter.setBook(cursor.getString(cursor.getColumnIndexOrThrow("book")));
                chapter.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("author")));
                chapter.setSource(cursor.getString(cursor.getColumnIndexOrThrow("source")));
                chapter.setBookId(cursor.getString(cursor.getColumnIndexOrThrow("book_id")));
                chapter.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                chapters.add(chapter);
            }
        } finally {
            cursor.close();
        }
        return chapters;
    }
}
