/*
 * Plain holder for one video. YoutubeConnector.search fills the id, title, description and
 * thumbnail address from each search result, and callers set the two int values of the row look
 * through their setters.
 */
package com.sellenia.youtubealarm;

/**
 * One video of a search result or of the playlist, with the row look it was last given.
 */
public class VideoItem {
    /**
     * The video id, taken from the result's id.videoId field.
     */
    private String id;
    private String title;
    private String description;
    /**
     * Address of the result's "default" thumbnail, as the search reads it.
     */
    private String thumbnailURL;
    private int backgroundColor;
    private int checkButtonImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCheckButtonImage(int checkButtonImage) {
        this.checkButtonImage = checkButtonImage;
    }
}
