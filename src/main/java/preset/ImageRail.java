/*
 * Serializable holder filled through setters; setImageId, setImageUrl and setVideoUrl store to
 * like-named fields, while setHexCode1 to 3 store to edgeColor1 to 3, so the setter and field
 * names differ for the colours.
 */
package preset;

import java.io.Serializable;

/** A video preset (Edge Live): a picture, its video and three border colours. */
public class ImageRail implements Serializable {
    public String imageId;
    public String imageUrl;
    public String videoUrl;
    public String edgeColor1;
    public String edgeColor2;
    public String edgeColor3;

    public void setImageId(String imageId) { this.imageId = imageId; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public void setHexCode1(String color) { this.edgeColor1 = color; }
    public void setHexCode2(String color) { this.edgeColor2 = color; }
    public void setHexCode3(String color) { this.edgeColor3 = color; }
}
