/*
 * Serializable holder for a book's id, status and category, all kept as text so an Intent can
 * carry it as an extra.
 */
package com.tellarix.xqbmfydq.model.my;

import java.io.Serializable;

/**
 * A book picked from a web page, handed to BookDetailActivity as "book".
 */
public class Book implements Serializable {

    private String id;
    private String status;
    /**
     * Holds decoded text, as FinishBookActivityTest checks with a percent-encoded link.
     */
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
