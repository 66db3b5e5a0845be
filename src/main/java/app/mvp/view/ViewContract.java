package app.mvp.view;

/**
 * Marks a screen that can be the view of a framework presenter.
 */
public interface ViewContract {
}
