package border;

import java.io.Serializable;

/** One border type (a stamp image) of a border-type category. */
public class BorderTypeItem implements Serializable {
    public String imageId;
    public String imageUrl;
}
