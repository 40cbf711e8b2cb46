package us.renbenix.bestie.widget;

/**
 * A fixed-rate view that can be switched to the full width and back.
 */
public interface IFixViewOption {

    void setFull();

    void resetFull();
}
