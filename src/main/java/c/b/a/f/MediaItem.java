package c.b.a.f;

/**
 * Plain holder for one playlist entry: its file, title, description and type, as read from
 * playlist.json and stored by DatabaseHandler.
 */
public class MediaItem {
    /**
     * Only the constructor sets these fields and there are no setters, so an item never changes
     * after it is created.
     */
    private String file;
    private String title;
    private String description;
    private String type;

    public MediaItem(String file, String title, String description, String type) {
        this.file = file;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
