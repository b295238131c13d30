package reward;

/**
 * Tells the reward ad's activity that its banner was clicked.
 */
public interface RewardAdBannerCallback {

    /**
     * A click of the given type (the click type reported for it) happened on the banner.
     */
    void onInteractionClick(int type);
}
