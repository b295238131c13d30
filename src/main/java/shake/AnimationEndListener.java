/*
 * Callback through which a ShakeAnimatable reports that its shake animation has finished.
 */
package shake;

public interface AnimationEndListener {

    /**
     * The shake animation started with code has ended.
     */
    void onShakeEnd(int code);
}
