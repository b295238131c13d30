/*
 * Receives ShakeController's results: either a shake to report as a click, or notice that shaking
 * cannot work.
 */
package shake;

public interface ShakeListener {

    /**
     * The device was shaken; type is the click type to report for it.
     */
    void onShake(int type);

    /**
     * The device has no sensor for the shake, so shaking will never click.
     */
    void onShakeDisabled();
}
