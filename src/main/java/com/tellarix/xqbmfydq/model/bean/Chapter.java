/*
 * Plain mutable holder for one chapter row, filled by ChapterRepository and shown by
 * ChapterListAdapter; every field is text and is null when its column is.
 */
package com.tellarix.xqbmfydq.model.bean;

/**
 * One chapter of a book, as stored in the chapter table.
 */
public class Chapter {

    private String id;
    private String book;
    private String author;
    private String source;
    /**
     * Matches the book_id column, the key ChapterRepository filters on.
     */
    private String bookId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
