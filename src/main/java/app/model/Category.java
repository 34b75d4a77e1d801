/*
 * Mutable data holder whose fields start at 0 or null and are filled through setters.
 */
package app.model;

/**
 * An image category from the server, or a text-status category from the bundled database.
 */
public class Category {
    int id;
    String name;
    String iconUrl;
    /**
     * StatusCategoryAdapter shows this as "<count> Status", so 12 reads "12 Status".
     */
    int count;
    /**
     * Kept as a string; no code here parses it.
     */
    String updated;

    public Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
