package model;

import java.io.Serializable;

/** A water-touch item; the start screen reads its fields but keeps none. */
public class ShapeItem implements Serializable {
}
