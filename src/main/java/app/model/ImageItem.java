/*
 * Mutable data holder for one image. CategoryResponseListener fills it from the JSON fields url,
 * downloads, id, cid and cname.
 */
package app.model;

/**
 * One image from the server with its download count and category.
 */
public class ImageItem {
    int id;
    String imageUrl;
    int downloads;
    /**
     * Comes from the cid field, paired with categoryName from cname.
     */
    int categoryId;
    String categoryName;

    public ImageItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
