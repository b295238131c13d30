/*
 * Keeps the ad server's configuration as one volatile AdConfiguration that load replaces whole,
 * and copies the server's experiment values into ExperimentCache. The two requests run on the
 * RxJava io scheduler independently of each other, so either may finish first or fail alone. A
 * failure is only logged. The getters never see null, because the field starts as a configuration
 * built from an empty JSON object.
 */
package config;

import com.tapsdk.tapad.internal.network.ApiClient;
import com.tapsdk.tapad.internal.network.ResponseBean;
import com.tapsdk.tapad.internal.tracker.experiment.entities.ExperimentConfig;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdConfiguration;

import org.json.JSONObject;

import java.util.Map;

import app.tracking.ExperimentCache;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import util.TypeToken;

/**
 * The settings the ad server hands the SDK (splash timeout, loss notice template, logo and
 * background images) and its experiment values, which go into ExperimentCache. load fetches both;
 * until the settings come, the getters answer those of an empty configuration.
 */
public class AdConfigManager {

    private static final String CONFIG_PATH = "adn_sdk/config";
    private static final String EXPERIMENT_PATH = "adn_sdk/experiment";

    private static final AdConfigManager instance = new AdConfigManager();

    /**
     * The field is volatile so that a configuration set on an io thread is seen by readers on
     * other threads. It is swapped whole and never changed in place.
     */
    private volatile AdConfiguration adConfiguration = new AdConfiguration(new JSONObject());

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * Fetches the settings and the experiment values in the background. A failed or unsuccessful
     * answer keeps what is there.
     */
    public void load(ApiClient apiClient) {
        // The empty braces make an anonymous subclass, which keeps the full generic type
        // ResponseBean<AdConfiguration> available for parsing the answer.
        apiClient.getAsync(new TypeToken<ResponseBean<AdConfiguration>>() {
        }, CONFIG_PATH)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<AdConfiguration>>() {
                    @Override
                    public void accept(ResponseBean<AdConfiguration> response) {
                        if (response.success && response.data != null) {
                            adConfiguration = response.data;
                        }
                    }
                }, new LogError("config"));
        apiClient.getAsync(new TypeToken<ResponseBean<ExperimentConfig>>() {
        }, EXPERIMENT_PATH)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<ExperimentConfig>>() {
                    @Override
                    public void accept(ResponseBean<ExperimentConfig> response) {
                        if (response.success && response.data != null) {
                            // Values are put one by one and nothing is removed here, so keys the
                            // server leaves out keep whatever the cache already held.
                            for (Map.Entry<String, Object> entry : response.data.values.entrySet()) {
                                ExperimentCache.getInstance().putValue(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }, new LogError("experiments"));
    }

    /**
     * Reads whichever configuration is current. Before load gets an answer, that is the empty one.
     */
    public long getSplashTimeout() {
        return adConfiguration.splashTimeout;
    }

    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    public String getLogoUrl() {
        return adConfiguration.logoUrl;
    }

    /**
     * The image behind the material of splash and interstitial ads.
     */
    public String getBackgroundImageUrl() {
        return adConfiguration.backgroundImageUrl;
    }

    /**
     * Logs the failed load by name, for example "loading the config failed: timeout". Giving
     * subscribe an error consumer keeps RxJava from raising the error as unhandled.
     */
    private static class LogError implements Consumer<Throwable> {
        private final String what;

        LogError(String what) {
            this.what = what;
        }

        @Override
        public void accept(Throwable throwable) {
            TapADLogger.e("loading the " + what + " failed: " + throwable.getMessage());
        }
    }
}
