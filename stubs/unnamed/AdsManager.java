// Stand-in for the ads SDK's entry point (outside code, no ad server here): initialize completes at once.
package unnamed;

import android.content.Context;

public class AdsManager {
    private static final AdsManager instance = new AdsManager();
    public RequestConfig requestConfiguration;

    public static AdsManager getInstance() {
        return instance;
    }

    public void setRequestConfiguration(RequestConfig configuration) {
        requestConfiguration = configuration;
    }

    public void initialize(Context context, String appId, InitializationListener listener) {
        listener.onInitializationComplete(new InitStatus());
    }
}
