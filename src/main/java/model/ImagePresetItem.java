/*
 * Serializable holder filled through setters that store each argument unchanged; imageUrl and
 * displayImageUrl are separate fields, and setHexCode1 to 4 write color1 to color4. Fields never
 * set, such as a missing colour, stay null.
 */
package model;

import java.io.Serializable;

/** An image preset: a picture with its four border colours. */
public class ImagePresetItem implements Serializable {
    public String imageId;
    public String imageUrl;
    public String displayImageUrl;
    public String color1;
    public String color2;
    public String color3;
    public String color4;

    public void setImageId(String imageId) { this.imageId = imageId; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setDisplayImageUrl(String displayImageUrl) { this.displayImageUrl = displayImageUrl; }
    public void setHexCode1(String color) { this.color1 = color; }
    public void setHexCode2(String color) { this.color2 = color; }
    public void setHexCode3(String color) { this.color3 = color; }
    public void setHexCode4(String color) { this.color4 = color; }
}
