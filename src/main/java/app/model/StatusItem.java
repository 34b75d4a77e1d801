package app.model;

/**
 * One text status from the bundled database. liked is the fav column: 0 or 1.
 */
public class StatusItem {
    int id;
    int categoryId;
    String text;
    int liked;

    public StatusItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
