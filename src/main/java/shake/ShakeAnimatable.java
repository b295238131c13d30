/*
 * Contract between ShakeController and a view: bind sets the listener, each detected shake calls
 * start, and the view hands the code back when done.
 */
package shake;

/**
 * A view that shows the shake hint and plays an animation for a detected shake.
 */
public interface ShakeAnimatable {

    /**
     * Starts the looping hint that asks the user to shake.
     */
    void startShake();

    /**
     * Plays the shake animation, then hands code to the listener.
     */
    void start(int code);

    void setListener(AnimationEndListener listener);
}
