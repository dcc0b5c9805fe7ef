/*
 * Serializable holder for one annotation's author, content and date; all three are set only in the
 * constructor and the date stays a string as given.
 */
package org.ebookdroid.ui.viewer;

import java.io.Serializable;

/**
 * 批注信息：作者、内容与时间
 */
public class AnnotInfo implements Serializable {

    private String author;
    private String content;
    private String date;

    public AnnotInfo(String author, String content, String date) {
        this.author = author;
        this.content = content;
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
