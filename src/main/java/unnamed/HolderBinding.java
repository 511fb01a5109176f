package unnamed;

/** A binding of a custom view's children, made by the view itself once it has inflated them. */
public interface HolderBinding {
}
