package com.bradalia.legofriends.javafile;

/**
 * One entry of the app's content: a section (subtitle and icon) or an item (title, HTML
 * description and image). id is the section's id and recipeId the item's own id.
 */
public class Items {
    /**
     * For a section this is its own 1-based number. For an item it is the number of the section it
     * belongs to.
     */
    private String id;
    /**
     * This is only set on items. It is the item's 1-based position in the item array.
     */
    private String recipeId;
    private String title;
    private String subtitle;
    private String description;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
