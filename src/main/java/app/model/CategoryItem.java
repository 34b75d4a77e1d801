package app.model;

import java.util.ArrayList;

/**
 * One trending row: its name and type (sent back to the server), its shown title and its images.
 */
public class CategoryItem {
    String name;
    String title;
    String type;
    ArrayList<ImageItem> images;

    public CategoryItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }
}
