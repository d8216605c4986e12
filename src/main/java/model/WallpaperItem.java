package model;

import java.io.Serializable;

/** A wallpaper (rail image, live, static, border or water-touch wallpaper) from the content JSON. */
public class WallpaperItem implements Serializable {
    public String imageId;
    public String imageSmall;
    public String imageUrl;
    public String videoUrl;

    public void setImageId(String imageId) { this.imageId = imageId; }
    public void setImageSmall(String imageSmall) { this.imageSmall = imageSmall; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
