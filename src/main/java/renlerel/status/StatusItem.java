package renlerel.status;

/**
 * A house banner: the image to show and, in title, the link it opens.
 */
public class StatusItem {
    String imageUrl;
    String title;

    public StatusItem() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
