package app.callbacks;

/** Something that holds the home activity. */
public interface ActivityAware {
}
